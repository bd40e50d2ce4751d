package com.nd.module_im.search_v2.provider;

import com.nd.module_im.search_v2.match.SearchEngine;
import com.nd.module_im.search_v2.match.SearchMatcher;
import com.nd.module_im.search_v2.pojo.SearchResult;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * Search results among the recent conversations, by the section's matcher (all at once; the
 * organisation flag asks the matcher for the contacts' organisation details).
 */
public class RecentSearchProvider<T extends SearchResult> implements SearchProvider<T>, Serializable {

    private final SearchMatcher<T> mMatcher;
    /** The conversations searched; null: all the user's conversations. */
    private final List<IConversation> mConversations;

    public RecentSearchProvider(SearchMatcher<T> matcher) {
        this(matcher, null);
    }

    public RecentSearchProvider(SearchMatcher<T> matcher, List<IConversation> conversations) {
        mMatcher = matcher;
        mConversations = conversations;
    }

    @Override
    public boolean supportPage() {
        return false;
    }

    @Override
    public List<T> search(String key, int offset, int size, boolean includeSubOrgs) {
        return new SearchEngine<>(mMatcher, mConversations).search(key, includeSubOrgs);
    }
}
