package com.nd.sdp.android.common.search_widget.section;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One block of rows in a {@link SectionedRecyclerViewAdapter}: an optional header (a layout), its
 * items and an optional footer.
 */
public abstract class Section {

    private final int mHeaderLayoutRes;

    private boolean mHasHeader;

    private boolean mHasFooter;

    /**
     * @param headerLayoutRes the header's layout, 0 for none
     */
    protected Section(int headerLayoutRes) {
        mHeaderLayoutRes = headerLayoutRes;
        mHasHeader = headerLayoutRes != 0;
    }

    public boolean hasHeader() {
        return mHasHeader;
    }

    public boolean hasFooter() {
        return mHasFooter;
    }

    public void setHasFooter(boolean hasFooter) {
        mHasFooter = hasFooter;
    }

    /** @return the number of item rows */
    public abstract int getContentItemsTotal();

    /** @return rows of the section, header and footer included */
    public final int getSectionItemsTotal() {
        return getContentItemsTotal() + (mHasHeader ? 1 : 0) + (mHasFooter ? 1 : 0);
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new SimpleHolder(LayoutInflater.from(parent.getContext()).inflate(mHeaderLayoutRes, parent, false));
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    /** The footer has no layout of its own; a section with a footer gives its view. */
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        throw new UnsupportedOperationException(getClass().getName() + " has no footer view");
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    /** A holder of a plain row. */
    public static class SimpleHolder extends RecyclerView.ViewHolder {
        public SimpleHolder(View itemView) {
            super(itemView);
        }
    }
}
