package com.nd.module_cloudalbum.ui.adapter;

import android.view.ViewGroup;

/**
 * One way of showing the photo list's photos (waterfall, thumbnails): creates the holders that
 * {@link WorksAdapter} binds.
 */
public interface IWorksAdapter {

    WorksViewHolder onCreateViewHolder(ViewGroup parent, WorksAdapter.OnInteractionItemCheckListener listener);
}
