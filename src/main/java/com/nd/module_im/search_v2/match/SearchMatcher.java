/*
 * Contract for turning a conversation list and search text into typed results.
 */
package com.nd.module_im.search_v2.match;

import com.nd.module_im.search_v2.pojo.SearchResult;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 匹配器
 *
 */
public interface SearchMatcher<T extends SearchResult> {

    /**
     * SearchEngine passes the list already sorted. Each implementation shown returns an empty
     * list, not null, when the list is null or empty.
     */
    List<T> match(List<IConversation> conversations, String input, boolean needOrgInfo);
}
