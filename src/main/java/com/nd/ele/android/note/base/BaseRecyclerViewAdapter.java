package com.nd.ele.android.note.base;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the note list adapters: the paging state of the list (the page loaded last, whether
 * a page is loading, whether the last page was reached).
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private int mCurrentPage;
    private boolean mRefreshing;
    private boolean mNoMorePage;

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    /** The next page is the current one. */
    public void addPage() {
        mCurrentPage++;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    public boolean isNoMorePage() {
        return mNoMorePage;
    }

    public void setNoMorePage(boolean noMorePage) {
        mNoMorePage = noMorePage;
    }

    /** Back to the first page, nothing loading, more pages possible. */
    public void reset() {
        mCurrentPage = 0;
        mRefreshing = false;
        mNoMorePage = false;
    }
}
