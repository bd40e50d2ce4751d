/*
 * Downloads one net-disk entry to a local path and turns the download callbacks into state and
 * progress updates. start clears earlier progress and subscribes to an Observable. On a new
 * thread, that Observable asks NetDiskDaoManager to begin the download, passing this object as the
 * progress listener, and keeps the returned task id. Progress and success callbacks later refresh
 * that id, and pause and stop act only once an id exists. Progress is forwarded in steps of about
 * a fortieth of the total size rather than on every callback.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.transmitter.task;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadTransmitter extends BaseTransmitter implements IDownLoadProcessListener {

    private static final String LOG_TAG = "DownloadTransmitter";
    /**
     * Volatile because it is written on the Observable's worker thread and in callbacks, and read
     * by pause and stop from the caller's thread.
     */
    protected volatile String mDownloadTaskId;
    /**
     * Transferred size at the last forwarded progress update; reset returns it to 0 so a restart
     * is throttled from the beginning.
     */
    private long mLastUpdateProgressTransmitSize = 0;
    private Subscriber<String> mDownloadSubscriber;
    /**
     * Passed unchanged to NetDiskDaoManager.doDownload.
     */
    private int type;

    public DownloadTransmitter(TransmitDentry transmission, String uid, int type) {
        super(transmission, uid);
        this.type = type;

    }

    /**
     * Each subscribe in start runs call again and begins a new download; exceptions from
     * doDownload go to onError, and results are delivered on the Android main thread.
     */
    Observable<String> mDownloadTask = Observable.create(new Observable.OnSubscribe<String>() {
        @Override
        public void call(Subscriber<? super String> subscriber) {
            try {
                long parentId = mTransmitDentry.getId();
                String targetDentryId = mTransmitDentry.getDentryId();
                String localPath = mTransmitDentry.getLocalPath();
                mDownloadTaskId = NetDiskDaoManager.doDownload(parentId, targetDentryId, type, localPath, mUid, DownloadTransmitter.this);

                subscriber.onNext(mDownloadTaskId);
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            } finally {
                // Also runs after onError; subscribe wraps the subscriber, so terminal events
                // after the first are dropped and the error still decides the outcome.
                subscriber.onCompleted();
            }
        }
    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());


    @Override
    public String getTaskId() {
        return mDownloadTaskId;
    }


    @Override
    public int getTransmitType() {
        return 0;
    }

    @Override
    public void onNotifyFail(String taskId, Exception e) {
        Log.e("DownloadTransmitter", "onNotifyFail", e);
        // A TaskPauseException maps to state 1; any other failure, including a null exception,
        // maps to state 3. The listener is told only of non-null exceptions, pauses included.
        if (e != null) {
            if (e instanceof TaskPauseException) {
                updateState(1);
            } else {
                updateState(3);
            }
        } else {
            updateState(3);
        }
        if (e == null) {
            return;
        }

        if (mTransmitListener != null) {
            mTransmitListener.onException(getTransmitType(), mTransmitDentry, e);
        }
    }

    @Override
    public void onNotifyProgress(String taskId, long current, long total, float speed) {
        mDownloadTaskId = taskId;
        Log.i(LOG_TAG, "onNotifyProgress :: taskId-->" + taskId + " , progress-->" + current + " , total-->" + total + " , speed-->" + speed);
        // Example: with a total of 4,000,000 the step is 100,000, so a callback at 250,000 after a
        // last update at 180,000 is skipped (70,000 < 100,000). With a total under 40 the step is
        // 0 and every callback passes.
        if ((current - mLastUpdateProgressTransmitSize) >= total / 40L) {
            mLastUpdateProgressTransmitSize = current;
            updateTransmit(current, total, speed);
        }
    }

    @Override
    public void onNotifySuccess(String taskId, File file) {
        mDownloadTaskId = taskId;
        Log.i(LOG_TAG, "onNotifySuccess :: taskId-->" + taskId + " , name-->" + (file == null ? "null" : file.getAbsolutePath()));
        // Success sets only state 2; onTransmitCompleted is not called for downloads.
        updateState(2);
    }

    @Override
    public boolean pause() {
        boolean paused = false;
        // Until doDownload or a callback has set an id, nothing is paused and false is returned.
        if (!TextUtils.isEmpty(mDownloadTaskId)) {
            paused = NetDiskDaoManager.pause(mDownloadTaskId);

            Log.i(LOG_TAG, "pause :: taskId-->" + mDownloadTaskId + " , paused-->" + paused);

            if (paused) {
                //取消掉订阅
                unsubscribeSubscriptions();
                // Moves to state 1 only from state 0, so a finished or failed transfer keeps its
                // state.
                if (mTransmitDentry.getState() == 0) {
                    updateState(1);
                }
            }
        }
        return paused;
    }

    @Override
    public void reset() {
        super.reset();
        this.mLastUpdateProgressTransmitSize = 0;
        this.mDownloadTaskId = null;
    }

    @Override
    public boolean start() {
        // Clears the old id and progress first, so each start is a fresh download with fresh
        // throttling. It returns true at once because errors arrive later through the subscriber.
        reset();
        mDownloadSubscriber = createCommonTransmitSubscriber();
        addSubscriber(mDownloadSubscriber);
        mDownloadTask.subscribe(mDownloadSubscriber);
        return true;
    }

    @Override
    public boolean stop() {
        boolean isStopped = false;
        if (!TextUtils.isEmpty(mDownloadTaskId)) {
            isStopped = NetDiskDaoManager.stop(mDownloadTaskId);
            Log.i(LOG_TAG, "stop :: taskId-->" + mDownloadTaskId + " , stopped-->" + isStopped);
            if (isStopped) {
                //取消掉订阅
                unsubscribeSubscriptions();
                // Task id and progress are cleared only after a successful stop; a failed stop
                // keeps the id so it can be retried.
                reset();
                // The id and progress are already cleared at this point; state 3 is set only if
                // the state was still 0.
                if (mTransmitDentry.getState() == 0) {
                    updateState(3);

                }
            }
        }
        return isStopped;
    }

}
