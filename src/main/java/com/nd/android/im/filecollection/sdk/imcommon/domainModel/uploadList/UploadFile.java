package com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList;

import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;
import rx.Subscriber;
import rx.Subscription;

import java.util.concurrent.CancellationException;

/**
 * An upload: the task sends the file to the content service; once it is there the file is
 * registered in its folder and the upload's record is dropped; the listener hears the end.
 */
public class UploadFile implements IUploadFile {

    protected IDirHttpOperator mDirHttpOperator;
    protected ITransmitDbService mTransmitDbService;
    protected IUploadTask mTask;
    protected IUploadListener mListener;
    protected UploadEntity mData;
    private Subscription mSubscription;

    public UploadFile(IDirHttpOperator pDirHttpOperator, ITransmitDbService pTransmitDbService, IUploadTask pTask,
                      IUploadListener pListener, UploadEntity pEntity) {
        mDirHttpOperator = pDirHttpOperator;
        mTransmitDbService = pTransmitDbService;
        mTask = pTask;
        mListener = pListener;
        mData = pEntity;
    }

    @Override
    public UploadEntity getData() {
        return mData;
    }

    @Override
    public void start() {
        mTransmitDbService.addTransmitEntity(mData);
        mSubscription = mTask.getBean().asObservable().subscribe(new Subscriber<IUploadTaskInfo>() {
            private boolean mDone;

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                finish(e);
            }

            @Override
            public void onNext(IUploadTaskInfo pInfo) {
                if (mDone || pInfo == null || pInfo.getTransmitStatus() != TransmitStatus.SUCCESS) {
                    return;
                }
                mDone = true;
                try {
                    doAfterFileTransmitSuccess(pInfo);
                    finish(null);
                } catch (Exception e) {
                    finish(e);
                }
            }
        });
        try {
            mTask.submit();
        } catch (Exception e) {
            finish(e);
        }
    }

    private void finish(Throwable pError) {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (pError == null) {
            mListener.onSuccess(this);
        } else {
            mListener.onFailed(this, pError);
        }
    }

    @Override
    public void cancel() {
        mTask.stop();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mTransmitDbService.delTransEnitity(mData.getTenantID(), mData.getTaskID());
        mListener.onFailed(this, new CancellationException());
    }

    /** The file is on the content service: registered in its folder, the record dropped. */
    protected boolean doAfterFileTransmitSuccess(ITransmitTaskInfo pTaskInfo) throws Exception {
        mDirHttpOperator.addFile(mData, pTaskInfo.getDentryId(), pTaskInfo.getMd5());
        mTransmitDbService.delTransEnitity(mData.getTenantID(), mData.getTaskID());
        return true;
    }
}
