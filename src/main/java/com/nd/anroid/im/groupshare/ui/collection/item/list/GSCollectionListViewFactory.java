/*
 * List-mode counterpart of the icon factory. It registers group-share creators for both the
 * directory and the file model classes given by the caller, with 1 and 2 passed to register.
 */
package com.nd.anroid.im.groupshare.ui.collection.item.list;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.BaseDownloadViewFactory;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;

public class GSCollectionListViewFactory extends BaseDownloadViewFactory<BaseCollectionViewHolder> {

	public GSCollectionListViewFactory(Class<? extends CSBaseDir> dirClass, Class<? extends CSBaseFile> fileClass) {
		super();

		register(dirClass, 1, new GSDirCollectionListViewHolderCreator());
		register(fileClass, 2, new GSFileCollectionListViewHolderCreator());
	}

}
