package com.nd.hy.android.refactor.elearning.template.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *
 * 产生一个 ViewHolder
 *
 */

public interface ITempViewBuilder {
    /**
     * 构建 View
     *
     * @param inflater inflater
     * @param parent   parent
     * @return 构建 View
     */
    View build(LayoutInflater inflater, ViewGroup parent);

    /**
     * Wraps the view from build in a holder; the holder is what the RecyclerView recycles and
     * rebinds per position.
     */
    RecyclerView.ViewHolder buildViewHolder(LayoutInflater inflater, ViewGroup parent);

}
