/*
 * Matches conversations with PUBLIC_NUMBER chatters against the input, using account details from
 * the contact cache. MatchPattern compares the name, spelling and spelling index. Each account
 * that does not give NO_MATCH becomes an OfficialAccountResult holding the account URI, name,
 * conversation id, type and match type.
 */
package com.nd.module_im.search_v2.match;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.search_v2.pojo.OfficialAccountResult;
import com.nd.module_im.search_v2.utils.MatchPattern;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 公众号的匹配器类
 */
public class OfficialAccountMatcher implements SearchMatcher<OfficialAccountResult> {


    @Override
    public List<OfficialAccountResult> match(List<IConversation> conversations, String input, boolean needOrgInfo) {

        List<OfficialAccountResult> results = new ArrayList<>();

        if (conversations != null && conversations.size() > 0) {

            for (IConversation data : conversations) {

                // Conversations with no message time are skipped.
                if (data.getLastMsgTime() == 0) {
                    continue;
                }

                MessageEntity entity = data.getChatterEntity();

                if (SearchEngine.isAgentEntity(entity)) {
                    //do nothing
                } else if (entity == MessageEntity.PUBLIC_NUMBER) {//公众号
                    OfficialAccountDetail detail = null;
                    try {
                        // A lookup that throws or finds nothing leaves detail null, and the
                        // conversation adds no result.
                        detail = (OfficialAccountDetail) ContactCacheManagerProxy.getInstance().getContact(ContactCacheType.PSP, data.getChatterURI());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (detail != null) {
                        MatchTypes matchTypes = matchDetail(input, detail);
                        if (matchTypes != MatchTypes.NO_MATCH) {
                            results.add(OfficialAccountResult.newInstance(String.valueOf(detail.getUri()),
                                    detail.getPsp_name(),
                                    data.getConversationId(),
                                    detail.getType(),
                                    matchTypes));
                        }
                    }

                }

            }
        }
        return results;

    }

    private MatchTypes matchDetail(String input, OfficialAccountDetail detail) {
        // Only the input is upper-cased; the account fields reach MatchPattern as stored, in the
        // order name, spelling, spelling index.
        input = SearchEngine.normalize(input);
        MatchTypes matchTypes;
        if (detail != null) {
            String name = detail.getPsp_name();
            String pinyin = detail.getSpell();
            String acronym = detail.getSpell_idx();

            matchTypes = new MatchPattern(input)
                    .compare(name)
                    .compare(pinyin)
                    .compare(acronym)
                    .match();
        } else {
            // A null detail counts as NO_MATCH.
            matchTypes = MatchTypes.NO_MATCH;
        }
        return matchTypes;
    }

}
