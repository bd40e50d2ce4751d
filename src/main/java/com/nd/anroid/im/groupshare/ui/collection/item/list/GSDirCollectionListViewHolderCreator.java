/*
 * Creates list-mode directory items. It inflates the checked directory row without attaching it,
 * builds a group-share download view over that same row, and hands both to the shared directory
 * list holder. The holder then shows download state through the group-share view. Because both
 * objects wrap the same itemView, the helper view is tied to exactly that row.
 */
package com.nd.anroid.im.groupshare.ui.collection.item.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.ICommonDownloadView;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.list.DirCollectionListViewHolder;
import com.nd.anroid.im.groupshare.ui.base.GSCommonDownloadDirView;
import com.nd.app.factory.goodquestion.R;

public class GSDirCollectionListViewHolderCreator implements IDownloadViewHolderCreator<BaseCollectionViewHolder> {

	@Override
	public BaseCollectionViewHolder createViewHolder(Context context, ViewGroup parent) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_dir_checked, parent, false);
		ICommonDownloadView commonDownloadView = new GSCommonDownloadDirView(itemView);
		return new DirCollectionListViewHolder(itemView, commonDownloadView);
	}
}
