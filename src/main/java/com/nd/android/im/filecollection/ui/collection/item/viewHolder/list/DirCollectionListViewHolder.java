package com.nd.android.im.filecollection.ui.collection.item.viewHolder.list;

import android.view.View;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.ICommonDownloadView;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;

/**
 * A folder's row of the list (and icon) style.
 */
public class DirCollectionListViewHolder extends BaseCollectionViewHolder {

    private final ICommonDownloadView mCommonView;

    public DirCollectionListViewHolder(View itemView, ICommonDownloadView commonView) {
        super(itemView);
        mCommonView = commonView;
    }

    @Override
    public void setData(ICSEntity data) {
        super.setData(data);
        mCommonView.setData(data);
    }

    @Override
    public boolean onClick() {
        return mCommonView.onClick();
    }

    @Override
    public void recycled() {
        mCommonView.recycled();
    }
}
