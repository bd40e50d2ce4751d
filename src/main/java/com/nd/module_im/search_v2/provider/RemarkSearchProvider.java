package com.nd.module_im.search_v2.provider;

import com.nd.module_im.search_v2.pojo.ContactResult;
import com.nd.module_im.search_v2.utils.MatchTypes;
import com.nd.module_im.search_v2.utils.SearchUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * The people the user chats with (friends or not) whose remark name matches the keyword (all at
 * once), the better matches first.
 */
public class RemarkSearchProvider implements SearchProvider<ContactResult>, Serializable {

    @Override
    public boolean supportPage() {
        return false;
    }

    @Override
    public List<ContactResult> search(String key, int offset, int size, boolean includeSubOrgs) {
        List<ContactResult> results = new ArrayList<>();
        List<IConversation> conversations = _IMManager.instance.getAllConversations();
        if (conversations == null || key == null) {
            return results;
        }
        for (IConversation conversation : conversations) {
            if (conversation.getChatterEntity() != MessageEntity.PERSON) {
                continue;
            }
            String uid = conversation.getChatterURI();
            MatchTypes match = SearchUtils.matchRemark(key, uid);
            if (match != MatchTypes.NO_MATCH) {
                ContactResult result = new ContactResult.ContactResultBuilder(uid)
                        .setConversationId(conversation.getConversationId())
                        .setMatchTypes(match)
                        .build();
                if (match == MatchTypes.COMPLETELY) {
                    results.add(0, result);
                } else {
                    results.add(result);
                }
            }
        }
        return results;
    }
}
