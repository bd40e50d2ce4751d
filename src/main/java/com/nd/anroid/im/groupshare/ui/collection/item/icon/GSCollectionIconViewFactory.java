/*
 * Builds icon-mode collection items. Directory models get the shared directory icon holder
 * creator, and file models get the group-share creator, so only files gain the secret-aware
 * behaviour. The caller supplies both model classes, which lets one factory serve any directory
 * and file model types. The integers 1 and 2 are passed to register together with each creator.
 */
package com.nd.anroid.im.groupshare.ui.collection.item.icon;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.BaseDownloadViewFactory;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.im.filecollection.ui.collection.item.viewHolderCreator.icon.DirCollectionIconViewHolderCreator;

public class GSCollectionIconViewFactory extends BaseDownloadViewFactory<BaseCollectionViewHolder> {

	public GSCollectionIconViewFactory(Class<? extends CSBaseDir> dirClass, Class<? extends CSBaseFile> fileClass) {
		super();

		register(dirClass, 1, new DirCollectionIconViewHolderCreator());
		register(fileClass, 2, new GSFileCollectionIconViewHolderCreator());
	}

}
