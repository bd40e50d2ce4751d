package com.nd.android.im.filecollection.ui.base.item.viewFactory.download;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * Picks the row view of a list's entries by their kind.
 */
public interface IDownloadViewFactory<VH extends RecyclerView.ViewHolder> {

    int getItemViewType(ICSEntity entity);

    VH createViewHolder(Context context, ViewGroup parent, int viewType);
}
