/*
 * Runs a SearchMatcher over a conversation list. The list is either the one given at construction
 * or, when none was given, every conversation from the IM manager at search time. It also holds
 * the agent-entity test and the upper-case normalization that the matchers share.
 */
package com.nd.module_im.search_v2.match;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.module_im.search_v2.pojo.SearchResult;

import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class SearchEngine<T extends SearchResult> {
    @Nullable
    private List<IConversation> conversations;
    private final SearchMatcher<T> matcher;

    public SearchEngine(SearchMatcher<T> matcher) {
        this(matcher, null);
    }

    public SearchEngine(SearchMatcher<T> matcher, @Nullable List<IConversation> conversations) {
        this.matcher = matcher;
        this.conversations = conversations;
    }

    public List<T> search(String input, boolean needOrgInfo) {
        List<IConversation> originList = conversations;

        // A null list means search everything; the full list is fetched on each call, so newer
        // conversations are included.
        if (conversations == null) {
            originList = _IMManager.instance.getAllConversations();
        }

        if (originList != null) {
            // Sorts in place by IConversation's natural order, so a list given at construction is
            // reordered as well.
            Collections.sort(originList);
        }

        return matcher.match(originList, input, needOrgInfo);
    }

    /**
     * True only for GROUP_AGENT, FRIEND_AGENT and PSP_AGENT; null gives false.
     */
    public static boolean isAgentEntity(MessageEntity entity) {
        if (entity == MessageEntity.GROUP_AGENT
                || entity == MessageEntity.FRIEND_AGENT
                || entity == MessageEntity.PSP_AGENT) {//群Agent,Agent
            return true;
        } else {
            return false;
        }
    }

    /**
     * Upper-cases with the default locale; null and empty strings come back unchanged.
     */
    public static String normalize(String s) {
        if (!TextUtils.isEmpty(s)) {
            return s.toUpperCase();
        } else {
            return s;
        }
    }

}
