package com.nd.module_im.search_v2.provider;

import com.nd.module_im.search_v2.pojo.SearchResult;

import java.util.List;

/**
 * One source of IM search results (friends, remarks, the organisation, groups, public accounts,
 * recent conversations) for a section of the search page.
 */
public interface SearchProvider<T extends SearchResult> {

    /** Whether the source hands its results page by page (20 a call) rather than all at once. */
    boolean supportPage();

    /**
     * The results for the keyword from the offset, at most size of them; includeSubOrgs also
     * searches the organisation's sub-units.
     */
    List<T> search(String key, int offset, int size, boolean includeSubOrgs) throws Exception;
}
