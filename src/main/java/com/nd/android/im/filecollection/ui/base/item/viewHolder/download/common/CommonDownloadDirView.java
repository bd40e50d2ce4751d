package com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common;

import android.view.View;
import android.widget.TextView;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.app.factory.goodquestion.R;

/**
 * A folder row: its name and who made it.
 */
public class CommonDownloadDirView implements ICommonDownloadView {

    protected View itemView;
    protected ICSEntity mData;
    protected TextView mTvName;
    protected TextView mTvUploader;

    public CommonDownloadDirView(View itemView) {
        this.itemView = itemView;
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvUploader = (TextView) itemView.findViewById(R.id.tv_uploader);
    }

    @Override
    public void setData(ICSEntity data) {
        mData = data;
        mTvName.setText(data.getName());
        if (mTvUploader != null && data.getBeanData() != null) {
            setupUploader();
        } else if (mTvUploader != null) {
            mTvUploader.setText("");
        }
    }

    protected void setupUploader() {
        mTvUploader.setText(itemView.getContext().getString(R.string.cscollection_label_uploader,
                String.valueOf(mData.getBeanData().getOwnerID())));
    }

    @Override
    public boolean onClick() {
        return false;
    }

    @Override
    public void recycled() {
    }
}
