package com.nd.sdp.android.common.search_widget.provider;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.search_widget.SearchMode;

import java.util.List;

import rx.Observable;

/**
 * One source of search results (registered with
 * {@link com.nd.sdp.android.common.search_widget.SearchManager#registerSearchProvider}): it
 * searches and shows its results as one section of the search page. Created by the search page
 * with its no-argument constructor.
 *
 * @param <T> the result item type
 */
public interface ISearchProvider<T> {

    /**
     * @return the code that identifies the source; not empty
     */
    String getSearchSourceCode();

    /**
     * @return the results for the condition; the search page subscribes on a background thread
     */
    Observable<List<T>> getSearchObservable(ISearchCondition condition);

    /** The section's title. */
    int getSectionHeaderStringResId();

    /** The text of the section's "more" footer. */
    int getSectionFooterStringResId();

    int getItemViewType(T item);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, T item);

    void onViewRecycled(RecyclerView.ViewHolder holder);

    /**
     * @return the view shown when nothing is found; null for the search page's own
     */
    default View getSearchNoneView(ViewGroup parent, String keyword) {
        return null;
    }

    /**
     * @return when this provider searches; on submit ({@link SearchMode#NET}) unless it says otherwise
     */
    default SearchMode getSearchMode() {
        return SearchMode.NET;
    }

    void onDestroy();
}
