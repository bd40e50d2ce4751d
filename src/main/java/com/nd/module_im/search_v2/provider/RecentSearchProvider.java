package com.nd.module_im.search_v2.provider;

import com.nd.module_im.search_v2.match.SearchEngine;
import com.nd.module_im.search_v2.match.SearchMatcher;
import com.nd.module_im.search_v2.pojo.SearchResult;

import java.io.Serializable;
import java.util.List;

/**
 * Search results among the recent conversations, by the section's matcher (all at once; the
 * organisation flag asks the matcher for the contacts' organisation details).
 */
public class RecentSearchProvider<T extends SearchResult> implements SearchProvider<T>, Serializable {

    private final SearchMatcher<T> mMatcher;

    public RecentSearchProvider(SearchMatcher<T> matcher) {
        mMatcher = matcher;
    }

    @Override
    public boolean supportPage() {
        return false;
    }

    @Override
    public List<T> search(String key, int offset, int size, boolean includeSubOrgs) {
        return new SearchEngine<>(mMatcher).search(key, includeSubOrgs);
    }
}
