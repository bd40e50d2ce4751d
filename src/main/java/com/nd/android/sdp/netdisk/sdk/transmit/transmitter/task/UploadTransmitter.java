/*
 * Uploads one local file or content URI to the net disk in two stages, then registers the uploaded
 * object as a file entry. start subscribes to an Observable that runs on a new thread. It resolves
 * the display name and, unless the entry asks for the original, compresses the image into a
 * temporary file in the IM cache directory. On the main thread, the resulting path and name go to
 * NetDiskDaoManager.doUpload, with this object as the progress listener. After a successful
 * upload, NetDiskHttpComRx.createFile adds the entry under the parent folder, and only its result
 * sets state 2 and calls onTransmitCompleted. The temporary file is deleted when the upload fails
 * and when it succeeds.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.transmitter.task;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskHttpComRx;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.sdp.android.common.ui.mediacompress.image.Thor;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadTransmitter extends BaseTransmitter implements IUploadProcessListener {

    private static final String LOG_TAG = "UploadTransmitter";

    /**
     * Volatile because it is set by the main-thread subscriber and the upload callbacks, and read
     * by pause and stop.
     */
    protected volatile String mUploadTaskId;
    private Subscriber<Pair<String, String>> mUploadSubscriber;
    /**
     * URI of the compressed copy, or null when no copy was made; deleteTmpFile removes that file
     * once the upload ends.
     */
    private String mTmpFileUri;

    public UploadTransmitter(TransmitDentry transmitDentry, String uid) {
        super(transmitDentry, uid);
    }

    /**
     * Each subscribe runs call again and emits one pair of (path to upload, display file name).
     */
    Observable<Pair<String, String>> mUploadTask = Observable.create(new Observable.OnSubscribe<Pair<String, String>>() {
        @Override
        public void call(Subscriber<? super Pair<String, String>> subscriber) {
            try {
                String userAlbumPath = mTransmitDentry.getLocalPath();
                Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
                String fileName = IMFileUtils.getFileName(context, Uri.parse(userAlbumPath));
                // Cleared on every run so a copy from an earlier attempt is not reused.
                mTmpFileUri = null;

                if (!mTransmitDentry.isOriginal()) {
                    // 压缩图片
                    File tmpDir = IMStorageUtil.getIMStorageCacheDir(context);
                    // The copy is named by the current millisecond time, so successive runs write
                    // to different files.
                    String tmpFileName = System.currentTimeMillis() + ".tmp";
                    File saveFile = new File(tmpDir, tmpFileName);
                    Uri uri = Uri.parse(userAlbumPath);
                    File imgFile = null;
                    try {
                        // A string without a scheme, such as a plain file path, is loaded as a
                        // path; anything with a scheme, such as content: or file:, is loaded as a
                        // Uri.
                        if (TextUtils.isEmpty(uri.getScheme())) {
                            imgFile = Thor.with(context).load(userAlbumPath).targetPath(saveFile.getPath())
                                    .get();
                        } else {
                            imgFile = Thor.with(context).load(Uri.parse(userAlbumPath)).targetPath(saveFile.getPath())
                                    .get();
                        }
                    } catch (Exception e) {
                        // A compression failure is only logged; imgFile stays null and the
                        // original path is uploaded instead.
                        e.printStackTrace();
                        Logger.e("netDiskUploader", e.getMessage());
                    }
                    // 赋值
                    if (imgFile != null) {
                        mTmpFileUri = Uri.fromFile(imgFile).toString();
                    }
                }
                subscriber.onNext(Pair.create(TextUtils.isEmpty(mTmpFileUri) ? userAlbumPath : mTmpFileUri, fileName));
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

    @Override
    public String getTaskId() {
        return mUploadTaskId;
    }

    @Override
    public int getTransmitType() {
        return 1;
    }

    @Override
    public void onNotifyFail(String taskId, Exception e) {
        Log.w(LOG_TAG, "onNotifyFail", e);
        deleteTmpFile();
        // instanceof is false for null, so a null exception also sets state 3, but only a non-null
        // one reaches the listener; a pause sets state 1 without notifying it.
        if (e instanceof TaskPauseException) {
            updateState(1);
        } else {
            updateState(3);
            if (e != null && mTransmitListener != null) {
                mTransmitListener.onException(getTransmitType(), mTransmitDentry, e);
            }
        }
    }

    @Override
    public void onNotifyProgress(String taskId, long processed, long total,
                                 float speed) {
        mUploadTaskId = taskId;

        Log.i(LOG_TAG, "onNotifyProgress :: taskId-->" + taskId + " , progress-->" + processed + " , total-->" + total + " , speed-->" + speed);

        // Unlike downloads, every progress callback is forwarded without throttling.
        updateTransmit(processed, total, speed);
    }

    @Override
    public void onNotifySuccess(String taskId, Dentry dentry) {
        mUploadTaskId = taskId;
        deleteTmpFile();

        Log.i(LOG_TAG, "onNotifySuccess :: taskId-->" + taskId + " , name-->" + (dentry == null ? "null" : dentry.getName()));

        // Without a usable dentry id there is nothing to register, so the transfer ends in state 3
        // and the listener is not told.
        if (dentry == null || dentry.getDentryId() == null || TextUtils.isEmpty(dentry.getDentryId().toString())) {
            updateState(3);
            return;
        }

        // The inode's md5 is sent as the hash for createFile, or an empty string if the dentry has
        // no inode.
        String sh1 = dentry.getINode() != null ? dentry.getINode().getMd5() : "";
        String dentryId = dentry.getDentryId().toString();
        // The new entry is created under the transmit entry's parent id.
        long parentId = mTransmitDentry.getParentId();
        String name = dentry.getName();
        Subscriber<NetDiskDentry> createFileSubscriber = new Subscriber<NetDiskDentry>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mTransmitListener != null) {
                    mTransmitListener.onException(getTransmitType(), mTransmitDentry, e);
                }
                updateState(3);
            }

            @Override
            public void onNext(NetDiskDentry entry) {
                if (entry != null && mTransmitListener != null) {
                    TransmitListener listener = mTransmitListener;
                    // The server's dentry id is copied in before updateState, so state listeners
                    // already see it.
                    mTransmitDentry.setDentryId(entry.getDentryId());
                    updateState(2);
                    listener.onTransmitCompleted(getTransmitType(), mTransmitDentry, entry);
                } else {
                    // A null entry, or no registered listener, ends in state 3 even though
                    // createFile returned.
                    updateState(3);
                }
            }
        };

        // This subscription is not added to mSubscriptions, so pause and stop do not cancel it.
        NetDiskHttpComRx.createFile(dentryId, parentId, name, sh1).subscribe(createFileSubscriber);
    }

    private void deleteTmpFile() {
        LocalFileUtil.deleteFile(mTmpFileUri);
    }

    @Override
    public boolean pause() {
        // Unlike downloads, subscriptions are cancelled and NetDiskDaoManager.pause is called even
        // when the task id is null. State 1 is set from state 0 whatever pause returns.
        unsubscribeSubscriptions();
        boolean pause = NetDiskDaoManager.pause(mUploadTaskId);
        Log.i(LOG_TAG, "pause :: taskId-->" + mUploadTaskId + " , result-->" + pause);
        if (mTransmitDentry.getState() == 0) {
            updateState(1);
        }
        return pause;
    }

    @Override
    public void reset() {
        super.reset();
        this.mUploadTaskId = null;
    }

    @Override
    public boolean start() {
        // Clears the old id and progress, then returns true at once; errors arrive later through
        // the subscriber.
        reset();
        mUploadSubscriber = createUploadTransmitSubscriber();
        addSubscriber(mUploadSubscriber);
        mUploadTask.subscribe(mUploadSubscriber);
        return true;
    }

    @Override
    public boolean stop() {
        //取消掉订阅
        unsubscribeSubscriptions();

        boolean result = NetDiskDaoManager.stop(mUploadTaskId);
        Log.i(LOG_TAG, "stop :: taskId-->" + mUploadTaskId + " , result-->" + result);

        // Task id and progress are cleared whatever stop returned, so a failed stop cannot be
        // retried with the same id.
        reset();
        // State 3 is set only if the state was still 0.
        if (mTransmitDentry.getState() == 0) {
            updateState(3);
        }
        return result;
    }

    Subscriber<Pair<String, String>> createUploadTransmitSubscriber() {
        return new Subscriber<Pair<String, String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The listener is read before updateState, and the exception goes to that same
                // instance.
                TransmitListener listener = mTransmitListener;
                updateState(3);

                if (listener != null) {
                    listener.onException(getTransmitType(), mTransmitDentry, e);
                }
            }

            @Override
            public void onNext(Pair<String, String> stringStringPair) {
                startUpload(stringStringPair);
            }

            // Runs on the main thread because of observeOn; a null pair starts nothing and leaves
            // the task id null.
            public void startUpload(Pair<String, String> pair) {
                if (pair != null) {
                    String path = pair.first;
                    String fileName = pair.second;
                    mUploadTaskId = NetDiskDaoManager.doUpload(path, fileName, mUid, UploadTransmitter.this);
                }
            }
        };
    }
}
