package com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Makes the row view of one kind of entry.
 */
public interface IDownloadViewHolderCreator<VH extends RecyclerView.ViewHolder> {
    VH createViewHolder(Context context, ViewGroup parent);
}
