package com.nd.sdp.android.common.search_widget.provider;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nd.sdp.android.common.search_widget.view.ISearchHandler;

import rx.Observable;

/**
 * A section of a search portal's start page (before anything is searched), e.g. hot topics.
 * Sections are shown the highest {@link #getPriority()} first.
 *
 * @param <T> the section's data
 */
public interface IPageSectionProvider<T> {

    /**
     * @return the section's data; the page subscribes on a background thread
     */
    Observable<T> getDataObservable(Context context, ISearchHandler searchHandler);

    /**
     * @return the code of the portal whose start page shows this section
     */
    String getPortalCode();

    int getPriority();

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder, T data, ISearchHandler searchHandler);

    void onViewRecycled(RecyclerView.ViewHolder holder);
}
