package com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common;

import android.view.View;
import android.widget.TextView;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.file.CommonFile;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.android.im.filecollection.ui.base.utils.FileUiUtils;
import com.nd.android.im.filecollection.ui.base.utils.ToastUiUtils;
import com.nd.app.factory.goodquestion.R;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A file row: name, tag (pinned), uploader and the download state; a tap downloads the file, or
 * opens it once it is here.
 */
public class CommonDownloadFileView extends CommonDownloadDirView {

    protected TextView mTvTag;
    protected TextView mTvState;
    private Subscription mDownloadSub;

    public CommonDownloadFileView(View itemView) {
        super(itemView);
        mTvTag = (TextView) itemView.findViewById(R.id.tv_tag);
        mTvState = (TextView) itemView.findViewById(R.id.tv_state);
    }

    @Override
    public void setData(ICSEntity data) {
        super.setData(data);
        setupTag();
        showLocalState();
    }

    protected void setupTag() {
        if (mData.isTop()) {
            mTvTag.setText(R.string.cscollection_label_top);
            mTvTag.setVisibility(View.VISIBLE);
        } else {
            mTvTag.setVisibility(View.GONE);
        }
    }

    private void showLocalState() {
        String path = ((CommonFile<?>) mData).getLocalPath();
        mTvState.setText(path == null ? R.string.cscollection_label_download : R.string.cscollection_label_open);
    }

    protected void openFile(String localPath) {
        if (!FileUiUtils.openFile(itemView.getContext(), localPath)) {
            ToastUiUtils.toast(itemView.getContext(), R.string.cscollection_open_file_failed);
        }
    }

    @Override
    public boolean onClick() {
        final CommonFile<?> file = (CommonFile<?>) mData;
        String path = file.getLocalPath();
        if (path != null) {
            openFile(path);
            return true;
        }
        if (mDownloadSub != null) {
            return true;
        }
        mDownloadSub = file.getDownloadObservable(itemView.getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadProgress>() {
                    @Override
                    public void onCompleted() {
                        mDownloadSub = null;
                        if (mData == file) {
                            showLocalState();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDownloadSub = null;
                        ToastUiUtils.toast(itemView.getContext(), R.string.cscollection_download_failed);
                        if (mData == file) {
                            showLocalState();
                        }
                    }

                    @Override
                    public void onNext(DownloadProgress progress) {
                        if (mData == file && progress.getTotal() > 0) {
                            mTvState.setText(progress.getCurrent() * 100 / progress.getTotal() + "%");
                        }
                    }
                });
        return true;
    }

    @Override
    public void recycled() {
        if (mDownloadSub != null) {
            mDownloadSub.unsubscribe();
            mDownloadSub = null;
        }
    }
}
