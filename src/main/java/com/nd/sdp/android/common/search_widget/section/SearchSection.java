package com.nd.sdp.android.common.search_widget.section;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of one search provider: its rows are made and bound by the provider.
 *
 * @param <T> the provider's result item
 */
public class SearchSection<T> extends Section {

    private final ISearchProvider<T> mProvider;

    private final List<T> mData = new ArrayList<>();

    public SearchSection(ISearchProvider<T> provider) {
        super(0);
        mProvider = provider;
    }

    public ISearchProvider<T> getProvider() {
        return mProvider;
    }

    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public int getContentItemsTotal() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mProvider.getItemViewType(mData.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return mProvider.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        mProvider.onBindViewHolder(holder, mData.get(position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mProvider.onViewRecycled(holder);
    }
}
