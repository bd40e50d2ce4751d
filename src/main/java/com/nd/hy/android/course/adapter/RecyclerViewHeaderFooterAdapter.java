package com.nd.hy.android.course.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * The course pages' recycler view adapter with header and footer views around the items of an
 * {@link IRecyclerViewIntermediary}: the e-learning one of the study tasks.
 */
public class RecyclerViewHeaderFooterAdapter
        extends nd.sdp.elearning.studytasks.widget.custom.RecyclerViewHeaderFooterAdapter {

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager, IRecyclerViewIntermediary intermediary) {
        super(layoutManager, intermediary);
    }

    public int getIntermediaryCount() {
        return getIntermediaryItemCount();
    }
}
