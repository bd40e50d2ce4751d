/*
 * Performs an asynchronous upload of a local file or content URI to mRemotePath and delivers the
 * resulting Dentry through mBean. The base task first calls tryQuickTransmit, which may reuse
 * server content by md5; otherwise tryNormalTransmit starts CSClient.upload, whose callbacks reach
 * onProgress, onSuccess and onFail through mListener. On success, doAfterSuccess can run an
 * IDoAfterTransmit hook on the transfer executor. Before the hook runs, it fills in a missing md5.
 * Only after the hook finishes does it remove the task from TaskPool, mark it SUCCESS and complete
 * the bean.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.upload;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.io.File;
import java.util.ArrayList;

import nd.sdp.android.im.transmit_sdk.common.IMFileTransExecutor;
import nd.sdp.android.im.transmit_sdk.common.bean.BehaviorBean;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.TaskPool;
import nd.sdp.android.im.transmit_sdk.task.impl.data.TransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.impl.data.UploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.impl.task.AbstractAsyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.Subscriber;

/**
 * 上传
 */
public class UploadTask extends AbstractAsyncTask<IUploadTaskInfo, Dentry> implements IUploadTask {

    private static final String TAG = "UploadTask";

    private IDoAfterTransmit<Dentry> mDoAfterTransmit;

    public UploadTask() {
        // doAfterSuccess casts mTransmitInfo to UploadTaskInfo and TransmitTaskInfo, so subclasses
        // must keep this concrete type.
        mTransmitInfo = new UploadTaskInfo();
        mType = TransmitType.UPLOAD;
        mBean = new BehaviorBean<IUploadTaskInfo>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void prepareTransmitInfo() {
        super.prepareTransmitInfo();
    }

    @Override
    public String getTaskId() {
        checkRemotePath(true);
        // The generated id is suffixed with the md5. If the generator returns "X" and mMd5 is
        // "abc", the id is "X||abc"; a null mMd5 yields "X||null" through string concatenation.
        String id = mGenerator.generate(mRemotePath, mLocalPath, false);
        return id + "||" + mMd5;
    }

    @Override
    protected Dentry tryQuickTransmit() throws Exception {
        // When isShouldUpLoad is false, because the local path is empty or IMFileUtils.uriExists
        // reports it missing, this asks the server to reuse content with the same md5. When the
        // local source exists, it returns null and the upload goes through tryNormalTransmit.
        return isShouldUpLoad() ? null :
                CSClient.tryQuickUploadByMd5(mServiceName, mMd5, mRemotePath, mScope, mGetToken, mGetSession);
    }

    @Override
    protected void tryNormalTransmit() throws Exception {
        checkLocalPath();
        // getTaskId runs checkRemotePath(true) as a side effect before the upload is started.
        Logger.w(TAG, "tryNormalTransmit call CSClient.upload taskid=" + getTaskId()+" mLocalPath="+mLocalPath);
        CSClient.upload(mServiceName, mLocalPath, mRemotePath, mTag, mScope, mListener, mGetToken, mGetSession);
    }

    /**
     * This is a field initializer, so it captures this task when the task is constructed. The
     * taskId arguments from CSClient are ignored, and each event is forwarded to the base task's
     * handlers.
     */
    protected IUploadProcessListener mListener = new IUploadProcessListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onNotifyProgress(String taskId, long progressRead, long totalRead, float progressPercent) {
            onProgress(progressRead, totalRead, progressPercent);
        }

        @Override
        public void onNotifySuccess(String taskId, Dentry entity) {
            onSuccess(entity);
        }

        @Override
        public void onNotifyFail(String taskId, Exception e) {
            onFail(e);
        }
    };

    /**
     * 上传成功会，回调对应方法，用于各个扩展工作
     * @param entity 上传成功的nd文件
     * @return true表示异步回调，否则表示同步回调
     */
    @Override
    protected boolean doAfterSuccess(final Dentry entity) {
        // Without a hook, false is returned, which per the method contract means the completion is
        // reported synchronously.
        if (null == mDoAfterTransmit) {
            return false;
        }

        // The work runs on the IMFileTransExecutor scheduler, so this method returns before the
        // hook runs, and the bean completes later in onNext.
        Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                //增加日志监控
                if (TextUtils.isEmpty(entity.getINode().getMd5())) {
                    // The md5 repair is wrapped so that failing to compute it never prevents the
                    // hook from running.
                    try {
                        Logger.w(TAG, "doAfterSuccess md5 is null");
                        // The task's own md5 is preferred over hashing, so the file is only read
                        // when mMd5 is empty.
                        if (!TextUtils.isEmpty(mMd5)) {
                            Logger.w(TAG, "doAfterSuccess md5 is null set from mMd5=" + mMd5);
                            entity.getINode().setMd5(mMd5);
                            ((TransmitTaskInfo) mTransmitInfo).setMd5(mMd5);
                        } else if (!TextUtils.isEmpty(mLocalPath)) {
                            Logger.w(TAG, "doAfterSuccess md5 is null set from localpath=" + mLocalPath+
                                " mContext="+mContext);
                            // A path that maps to a real file is hashed directly. A content URI,
                            // such as a media-store image, has no File and needs mContext to open
                            // the stream. With neither, mMd5 stays empty.
                            Uri uri = IMFileUtils.uriParse(mLocalPath);
                            File localFile = IMFileUtils.uriToFile(uri);
                            if (localFile != null) { // 本地文件
                                // mMd5 is overwritten here. getTaskId appends mMd5, so an id
                                // computed after this point differs from one computed before. The
                                // removal in onNext reads the id from mTransmitInfo instead of
                                // calling getTaskId.
                                mMd5 = MD5.getFileMD5(localFile);
                            } else if (mContext != null){ // 可能是content://media//external/images/media/697366 这样的图片
                                mMd5 = IMFileUtils.getFileMD5byUri(mContext, uri);
                            }
                            if (!TextUtils.isEmpty(mMd5)) {
                                Logger.w(TAG, "doAfterSuccess set from localpath mMd5=" + mMd5);
                                entity.getINode().setMd5(mMd5);
                                ((TransmitTaskInfo) mTransmitInfo).setMd5(mMd5);
                            } else {
                                Logger.w(TAG, "doAfterSuccess get md5 fail");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.w(TAG, "doAfterSuccess getMd5 fail error=" + e.getMessage());
                        //MD5 异常不影响正常逻辑
                    }
                }
                try {
                    // Any exception from the hook becomes onError, so the task fails instead of
                    // completing, even though the upload itself succeeded.
                    mDoAfterTransmit.doAfterTransmit(entity);
                    // A null item is emitted only as a signal; onNext, not onCompleted, carries
                    // the success bookkeeping.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(IMFileTransExecutor.instance.getScheduler())
                .subscribe(new Subscriber<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    // Intentionally empty: onNext has already recorded the result.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is wrapped into an Exception, because onFail takes an
                        // Exception and the hook may have thrown any Throwable.
                        Logger.w(TAG, "doAfterSuccess onError error=" + e.getMessage());
                        //回调失败
                        onFail(new Exception(e.getMessage(), e));
                    }

                    @Override
                    public void onNext(Object object) {
                        // The task is removed from the pool before it is reported as complete, so
                        // observers of the bean do not find it still pooled.
                        TaskPool.INSTANCE.removeTask(mTransmitInfo.getTaskId());
                        ((UploadTaskInfo) mTransmitInfo).setTransmitStatus(TransmitStatus.SUCCESS);
                        mBean.set(mTransmitInfo);
                        mBean.onComplete();
                    }
                });

        // True tells the caller that completion will arrive from the subscriber, not immediately.
        return true;
    }



    @Override
    public void setDoAfterTransmit(IDoAfterTransmit<Dentry> doAfterTransmit) {
        mDoAfterTransmit = doAfterTransmit;
    }


    /**
     * Despite the name, a true result makes tryQuickTransmit skip the md5 reuse. An empty path is
     * logged as an error and returns false, which leads to an md5 quick-upload attempt.
     */
    private boolean isShouldUpLoad(){
        if(TextUtils.isEmpty(mLocalPath)){
            Logger.e(TAG,"isShouldUpLoad path is null");
            return false;
        }
        // The check goes through mContext, so content URIs as well as plain paths can be
        // recognised.
        return IMFileUtils.uriExists(mContext,mLocalPath);
    }

    @Override
    public BehaviorBean<IUploadTaskInfo> getBean(){
        return mBean;
    }

    @Override
    public IUploadTaskInfo getTaskInfo() {
        return mTransmitInfo;
    }

    private ArrayList mList;

    /**
     * 暂时一个方法
     */
    public void temp(ArrayList list) {
        mList = list;
    }

    public ArrayList getList() {
        return mList;
    }

}
