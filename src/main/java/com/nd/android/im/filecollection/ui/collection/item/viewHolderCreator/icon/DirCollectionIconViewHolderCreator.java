package com.nd.android.im.filecollection.ui.collection.item.viewHolderCreator.icon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.CommonDownloadDirView;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.list.DirCollectionListViewHolder;
import com.nd.app.factory.goodquestion.R;

/**
 * A folder's cell of the icon style.
 */
public class DirCollectionIconViewHolderCreator implements IDownloadViewHolderCreator<BaseCollectionViewHolder> {

    @Override
    public BaseCollectionViewHolder createViewHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dir_icon_checked, parent, false);
        return new DirCollectionListViewHolder(itemView, new CommonDownloadDirView(itemView));
    }
}
