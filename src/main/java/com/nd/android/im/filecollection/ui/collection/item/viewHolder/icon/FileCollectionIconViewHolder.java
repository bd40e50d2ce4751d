package com.nd.android.im.filecollection.ui.collection.item.viewHolder.icon;

import android.view.View;
import android.widget.TextView;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.CommonDownloadFileView;
import com.nd.android.im.filecollection.ui.base.utils.FileUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.ToastUiUtils;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.app.factory.goodquestion.R;

/**
 * A file's cell of the icon style: name and tag; a tap downloads or opens it.
 */
public class FileCollectionIconViewHolder extends BaseCollectionViewHolder {

    protected TextView mTvTag;
    private final CommonDownloadFileView mFileView;

    public FileCollectionIconViewHolder(View itemView) {
        super(itemView);
        mFileView = new CommonDownloadFileView(itemView) {
            @Override
            protected void setupTag() {
                FileCollectionIconViewHolder.this.setupTag();
            }

            @Override
            protected void openFile(String localPath) {
                FileCollectionIconViewHolder.this.openFile(localPath);
            }
        };
        mTvTag = (TextView) itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void setData(ICSEntity data) {
        super.setData(data);
        mFileView.setData(data);
    }

    protected void setupTag() {
        if (mData.isTop()) {
            mTvTag.setText(R.string.cscollection_label_top);
            mTvTag.setVisibility(View.VISIBLE);
        } else {
            mTvTag.setVisibility(View.GONE);
        }
    }

    protected void openFile(String localPath) {
        if (!FileUiUtils.openFile(itemView.getContext(), localPath)) {
            ToastUiUtils.toast(itemView.getContext(), R.string.cscollection_open_file_failed);
        }
    }

    @Override
    public boolean onClick() {
        return mFileView.onClick();
    }

    @Override
    public void recycled() {
        mFileView.recycled();
    }
}
