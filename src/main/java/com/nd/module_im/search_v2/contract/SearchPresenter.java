/*
 * Declares the search presenter: keyword search with a sub-organization option, paging, cancel,
 * refresh and loading the current organization. SearchView2 is the set of callbacks through which
 * results, paging state, errors and the organization reach the screen.
 */
package com.nd.module_im.search_v2.contract;

import android.content.Context;

import com.nd.android.im.orgtree_adapter.INode;
import com.nd.module_im.search_v2.pojo.SearchResult;

public interface SearchPresenter {
    /**
     * search for the text
     * @param key search text
     */
    void search(String key, boolean includeSubOrg);

    /**
     * load more
     */
    void loadNextPage();

    /**
     * cancel the search
     */
    void cancelSearch();

    void refresh();

    void loadCurrentOrg();

    interface SearchView2 {
        void clearResults();//清除所有显示结果
        void appendResult(SearchResult result);
        void showError(Throwable e);

        void resetSearch();

        void setHasMore(boolean hasMore);
        void setHasMoreAfterLoad(boolean hasMore);

        Context getContext();

        void showOrg(INode node);
    }
    
}
