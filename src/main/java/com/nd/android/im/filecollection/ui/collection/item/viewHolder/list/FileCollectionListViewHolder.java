package com.nd.android.im.filecollection.ui.collection.item.viewHolder.list;

import android.view.View;

import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.ICommonDownloadView;

/**
 * A file's row of the list style: a tap downloads or opens it.
 */
public class FileCollectionListViewHolder extends DirCollectionListViewHolder {

    public FileCollectionListViewHolder(View itemView, ICommonDownloadView commonView) {
        super(itemView, commonView);
    }
}
