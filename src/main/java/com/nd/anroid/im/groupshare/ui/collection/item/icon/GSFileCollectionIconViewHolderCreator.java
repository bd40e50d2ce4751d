/*
 * Inflates the checked file-icon layout, using the parent only for layout parameters and not
 * attaching to it, and wraps the view in the secret-aware icon holder. The icon factory registers
 * this creator for file models.
 */
package com.nd.anroid.im.groupshare.ui.collection.item.icon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.app.factory.goodquestion.R;

public class GSFileCollectionIconViewHolderCreator implements IDownloadViewHolderCreator<BaseCollectionViewHolder> {

	@Override
	public BaseCollectionViewHolder createViewHolder(Context context, ViewGroup parent) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_file_icon_checked, parent, false);
		return new GSFileCollectionIconViewHolder(itemView);
	}
}
