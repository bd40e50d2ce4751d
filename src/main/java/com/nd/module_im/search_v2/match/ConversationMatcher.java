/*
 * Matches conversations whose chatter entity value is 4 or more against the input, using the name
 * cached under AGENT. Results come back as AgentResult items in conversation order. MatchPattern
 * compares the name's toneless pinyin, its pinyin initials and the name itself, and only results
 * that are not NO_MATCH are kept.
 */
package com.nd.module_im.search_v2.match;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.search_v2.pojo.AgentResult;
import com.nd.module_im.search_v2.utils.MatchPattern;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * {@link IConversation} 匹配器
 *
 */
public class ConversationMatcher implements SearchMatcher<AgentResult> {


    @Override
    public List<AgentResult> match(List<IConversation> conversations, String input, boolean needOrgInfo) {

        List<AgentResult> results = new ArrayList<>();

        if (conversations != null && conversations.size() > 0) {

            for (IConversation data : conversations) {

                // Conversations with no message time are skipped.
                if (data.getLastMsgTime() == 0) {
                    continue;
                }

                // This fixed chatter URI is skipped whenever CompPage_ChatList.isFileAideVisible()
                // returns false.
                if (data.getChatterURI().equals("281474976720003") && !CompPage_ChatList.isFileAideVisible()){
                    //文件助手关闭
                    continue;
                }

                String uid = data.getChatterURI();
                MessageEntity entity = data.getChatterEntity();

                if (entity == null) {
                    continue;
                }

                // Entities with a value below 4 give no result here.
                if (entity.getValue() < 4) {
                    // do nothing
                } else {
                    CharSequence cachedName = null;
                    try {
                        cachedName = ContactCacheManagerProxy.getInstance().getName(ContactCacheType.AGENT, uid).second;
                    } catch (Exception e) {//获取contact异常
                        e.printStackTrace();
                    }

                    // When the cache has no name or throws, the raw uid is used, so the uid itself
                    // is what gets matched and shown.
                    String chatName;
                    if (!TextUtils.isEmpty(cachedName)) {
                        chatName = cachedName.toString();
                    } else {
                        chatName = uid;
                    }

                    String pinyin = PinyinHelper.convertToPinyinString(chatName, "", PinyinFormat.WITHOUT_TONE);
                    String acronym = PinyinHelper.getShortPinyin(chatName);
                    // If either pinyin form is null the conversation is dropped, not matched on
                    // the name alone.
                    if (acronym == null || pinyin == null) {
                        continue;
                    }
                    // Comparisons are fed in the order pinyin, initials, then the name as shown.
                    MatchTypes types = new MatchPattern(input)
                            .compare(pinyin)
                            .compare(acronym)
                            .compare(chatName)
                            .match();

                    if (types != MatchTypes.NO_MATCH) {

                        results.add(AgentResult.newInstance(
                                entity,
                                uid,
                                data.getConversationId(),
                                chatName,
                                types));
                    }
                }

            }
        }
        return results;
    }
}
