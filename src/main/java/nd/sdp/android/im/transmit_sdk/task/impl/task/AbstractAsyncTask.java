/*
 * Runs a transmit task on the IMFileTransExecutor scheduler and reports its state through a shared
 * TransmitTaskInfo and a BehaviorBean. prepareTransmitInfo must run before submit: it reuses the
 * pooled info for this task id, or fills in the info object that the subclass has already created.
 * submit marks the info as TRANSMITTING and starts dosubmit in the background. dosubmit tries a
 * quick transmit by MD5 first and falls back to a normal transmit. Subclasses report outcomes
 * through onProgress, onSuccess and onFail, which update the info and push it to mBean; stop and
 * pause cancel the background run once CSClient accepts the request.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;

import nd.sdp.android.im.transmit_sdk.common.IMFileTransExecutor;
import nd.sdp.android.im.transmit_sdk.common.bean.BehaviorBean;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.TaskInfoPool;
import nd.sdp.android.im.transmit_sdk.task.impl.data.TransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public abstract class AbstractAsyncTask<T extends ITransmitTaskInfo, R> extends TransmitTask<String> {

    static String TAG = "AbstractAsyncTask";
    protected final IKeyGenerator mGenerator = new DefaultKeyGenerator();
    private Subscription mSubscription;
    protected T mTransmitInfo;
    /**
     * Listeners receive every state change through set, plus a final onComplete or onError.
     */
    protected BehaviorBean<T> mBean;
    protected TransmitType mType;
    /**
     * Time of the last progress notice in epoch milliseconds; starting at 0 lets the first
     * onProgress call through.
     */
    private long mLastTime = 0;
    private static final int NOTIFY_TIME = 500;

    public AbstractAsyncTask() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * When the pool has no entry for this id, mTransmitInfo must already hold an instance, because
     * it is cast and filled in place here.
     */
    public void prepareTransmitInfo() {
        String taskid = getTaskId();
        T transmitInfo = (T) TaskInfoPool.INSTANCE.getTransmitInfo(taskid);
        if (transmitInfo != null) {
            mTransmitInfo = transmitInfo;
        } else {
            ((TransmitTaskInfo) mTransmitInfo).setTaskId(taskid);
            ((TransmitTaskInfo) mTransmitInfo).setType(mType.getValue());
            ((TransmitTaskInfo) mTransmitInfo).setTag(mTag);
            ((TransmitTaskInfo) mTransmitInfo).setLocalPath(mLocalPath);
            ((TransmitTaskInfo) mTransmitInfo).setMd5(mMd5);
        }
    }

    /**
     * Returns the task id right away, while the work runs on the scheduler. A task already in
     * TRANSMITTING returns without starting a second run. Failures inside dosubmit are handled
     * there through onFail, so onError here only logs errors that escape the chain itself.
     */
    @Override
    public String submit() throws Exception {
        TransmitTaskInfo transmitInfo = (TransmitTaskInfo) mTransmitInfo;
        if (transmitInfo != null && transmitInfo.getTransmitStatus() == TransmitStatus.TRANSMITTING) {
            return mTransmitInfo.getTaskId();
        }


        // Clears any lock left by an earlier stop or pause before the task restarts.
        transmitInfo.unlock();

        transmitInfo.setTransmitStatus(TransmitStatus.TRANSMITTING);

        // Listeners see TRANSMITTING before any background work begins.
        mBean.set(mTransmitInfo);

        mSubscription = Observable.<Void>create(new Observable.OnSubscribe<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Void> subscriber) {
                dosubmit();
                subscriber.onCompleted();
            }
        }).subscribeOn(IMFileTransExecutor.instance.getScheduler()).
                subscribe(new Subscriber<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.w(TAG, "submit taskid=" + getTaskId() + " path=" + mLocalPath + " md5=" + mMd5 + " error=" + e.getMessage());
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });

        return mTransmitInfo.getTaskId();
    }

    /**
     * The quick path runs only when an MD5 is set. If it throws, the error is rethrown unless a
     * local file exists to fall back on, which happens when the path is empty or does not resolve
     * through IMFileUtils.uriExists. A null quick result also falls through to tryNormalTransmit,
     * which returns nothing, so the subclass reports its success itself. Any exception that
     * escapes ends in onFail.
     */
    private void dosubmit() {
        try {
            R resultData = null;
            if (!TextUtils.isEmpty(mMd5)) {
                try {
                    resultData = tryQuickTransmit();
                } catch (Exception e) {
                    e.printStackTrace();
                    Context context = EnvironmentProxy.getContext();
                    if (TextUtils.isEmpty(mLocalPath) || (!TextUtils.isEmpty(mLocalPath) && !IMFileUtils.uriExists(context, mLocalPath))) {
                        throw e;
                    }
                }
            }
            if (resultData != null) {
                ((TransmitTaskInfo) mTransmitInfo).setTotal(100);
                onSuccess(resultData);
            } else {
                tryNormalTransmit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFail(e);
        }

    }

    /**
     * Returning true tells onSuccess that the subclass will set the final status and complete
     * mBean itself.
     */
    protected boolean doAfterSuccess(R r) {
        return false;
    }

    /**
     * A total of 0 is raised to 100 before progress is set equal to the total, so a task that
     * never reported a size still reads as full. For example, total 0 gives total 100 and progress
     * 100.
     */
    protected void onSuccess(R r) {
        if (r == null) {
            onFail(new IllegalStateException("transmit success but return data is null"));
        } else {
            TransmitTaskInfo mTransmitInfo = (TransmitTaskInfo) this.mTransmitInfo;
            Logger.i(TAG, "onSuccess taskid=" + getTaskId() + " path=" + mLocalPath + " md5=" + mMd5);

            if (this.mTransmitInfo.getTotal() == 0) {
                ((TransmitTaskInfo) this.mTransmitInfo).setTotal(100);
            }

            ((TransmitTaskInfo) this.mTransmitInfo).setProgress(this.mTransmitInfo.getTotal());

            ((TransmitTaskInfo) this.mTransmitInfo).setData(r);

            ((TransmitTaskInfo) this.mTransmitInfo).setLastUpdateTime(System.currentTimeMillis());

            if (!doAfterSuccess(r)) {
                ((TransmitTaskInfo) this.mTransmitInfo).setTransmitStatus(TransmitStatus.SUCCESS);

                mBean.set(this.mTransmitInfo);

                mBean.onComplete();
            }
        }
    }

    /**
     * TaskPauseException maps to PAUSE and TaskStopException to STOP; any other exception maps to
     * FAIL. The error is stored before listeners are told through onError.
     */
    protected void onFail(Exception e) {
        Logger.e(TAG, "onFail taskid=" + getTaskId() + " path=" + mLocalPath + " md5=" + mMd5 + " error=" + e.getMessage());
        TransmitStatus status = TransmitStatus.FAIL;
        if (e instanceof TaskPauseException) {
            status = TransmitStatus.PAUSE;
        } else if (e instanceof TaskStopException) {
            status = TransmitStatus.STOP;
        }

        ((TransmitTaskInfo) mTransmitInfo).setTransmitStatus(status);

        ((TransmitTaskInfo) mTransmitInfo).setLastUpdateTime(System.currentTimeMillis());

        ((TransmitTaskInfo) mTransmitInfo).setError(e);

        mBean.onError(e);
    }

    /**
     * Updates are throttled to at most one every 500 ms and are dropped while total is 0 or less.
     * For example, calls at 1000, 1200 and 1600 ms pass, skip and pass, since 1600 minus 1000 is
     * at least 500. Any final progress dropped here is covered by onSuccess setting progress to
     * total.
     */
    protected void onProgress(long progress, long total, float speed) {

        long current = System.currentTimeMillis();

        if (current - mLastTime >= NOTIFY_TIME && total > 0) {
            mLastTime = System.currentTimeMillis();

            ((TransmitTaskInfo) mTransmitInfo).setProgress(progress);

            ((TransmitTaskInfo) mTransmitInfo).setTotal(total);

            ((TransmitTaskInfo) mTransmitInfo).setSpeed(speed);

            ((TransmitTaskInfo) mTransmitInfo).setTransmitStatus(TransmitStatus.TRANSMITTING);

            ((TransmitTaskInfo) mTransmitInfo).setLastUpdateTime(System.currentTimeMillis());

            mBean.set(mTransmitInfo);
        }
    }

    /**
     * The key used to look up and register this task's info in TaskInfoPool.
     */
    protected abstract String getTaskId();

    /**
     * The background run is cancelled only when CSClient accepts the stop; otherwise it keeps
     * running.
     */
    public boolean stop() {
        boolean result = CSClient.stop(mTransmitInfo.getTaskId());
        if (result) {
            stopSubscription();
        }
        return result;
    }

    public boolean pause() {
        boolean result = CSClient.pause(mTransmitInfo.getTaskId());
        if (result) {
            stopSubscription();
        }
        return result;
    }

    /**
     * Unsubscribing stops further work from the chain and locks the info; a second call finds no
     * subscription and does nothing.
     */
    private void stopSubscription() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
            ((TransmitTaskInfo) mTransmitInfo).setLock();
        }
    }

    public void setStatus(TransmitStatus status) {

        ((TransmitTaskInfo) mTransmitInfo).setTransmitStatus(status);
    }

    protected abstract R tryQuickTransmit() throws Exception;

    protected abstract void tryNormalTransmit() throws Exception;
}
