/*
 * Keeps the server informed of attachment upload progress during an exam session by running two
 * timers once start is called. A one-second countdown subtracts 1000 ms from the remaining time,
 * posts it on the event bus, reports on each tick within the last two seconds and stops everything
 * at zero. A second timer reports every mReportInterval seconds. Each report takes the session's
 * tasks flagged as needing a report from AttachmentUploadTaskDataManager, marks them as reporting,
 * sends them, and marks them reported on success. Both timers deliver on the main thread, so
 * countdown updates and report calls never run at the same time.
 */
package com.nd.ele.android.exp.core.attachment;

import android.text.TextUtils;

import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.UploadReportCountDown;
import com.nd.ele.android.exp.data.model.AttachmentUploadProgressBody;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.ele.common.widget.model.CommonBizException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamUploadProgressReportManager {
    /**
     * Seconds between periodic reports; used when the constructor gets zero or a negative
     * interval.
     */
    private final static int DEFAULT_INTERVAL = 10;
    /**
     * Remaining time in milliseconds at or below which every countdown tick also sends a report.
     */
    private final static long DEVIATION_TIME = 2 * 1000;

    private String mSesssionId;
    private String mUserPaperAnswerId;
    private int mReportInterval = DEFAULT_INTERVAL;
    /**
     * Remaining time in milliseconds. It can drop below zero on the stopping tick: starting at
     * 1500 gives 500 and then -500.
     */
    private long mCountDown;

    private Subscription mAutoReportSubscription;
    private Subscription mCountDownSubscription;

    public ExamUploadProgressReportManager(String sesssionId, String userPaperAnswerId, int reportInterval, long countDown) {
        mSesssionId = sesssionId;
        mUserPaperAnswerId = userPaperAnswerId;
        if (reportInterval > 0) {
            mReportInterval = reportInterval;
        }
        this.mCountDown = countDown;
    }


    /**
     * Each call creates both subscriptions anew and replaces the stored ones, so stop can cancel
     * only the most recent pair.
     */
    public void start() {
        startCountDown();
        startAutoReport();
    }

    private void startCountDown() {
        // tick every second
        mCountDownSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        //update countdown
                        mCountDown = mCountDown - 1000;
                        EventBus.postEvent("ele.exp.core.EVENT_UPLOAD_COUNT_DOWN", new UploadReportCountDown(mSesssionId, mCountDown));
                        // Worked example: starting at 5000, the ticks leave 4000 and 3000, then
                        // 2000, 1000 and 0, and each of those last three reports. The tick that
                        // reaches 0 also stops both timers.
                        if (mCountDown <= DEVIATION_TIME) {
                            // submit to server 2 sec before answer deadline
                            reportProgress();
                        }
                        if (mCountDown <= 0) {
                            stop();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void startAutoReport() {
        // loop every mReportInterval
        mAutoReportSubscription = Observable.interval(mReportInterval, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        reportProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public void reportProgress() {
        // get task need to report
        List<AttachmentUploadProgressBody> attachmentUploadProgressList = getNeedReportUploadTaskInfo(mSesssionId);
        if (attachmentUploadProgressList == null || attachmentUploadProgressList.isEmpty()) {
            return;
        }
        ExpDataLayerHelper.INSTANCE.getAnswerService().reportUploadProgress(mUserPaperAnswerId, attachmentUploadProgressList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<UserAnswerInfo>>() {
                    @Override
                    public void call(List<UserAnswerInfo> userAnswerInfoList) {
                        //调用接口成功后即把已上报记录的条目还原
                        AttachmentUploadTaskDataManager.getInstance().setTaskReportSuccessBySessionId(mSesssionId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are ignored except a business error whose code contains
                        // TIME_LIMIT. That error stops both timers, so no further reports are
                        // sent.
                        if (throwable instanceof CommonBizException) {
                            String code = ((CommonBizException) throwable).getCode();
                            //当前时间超过考试结束时间
                            if (!TextUtils.isEmpty(code) && code.contains("TIME_LIMIT")) {
                                stop();
                            }
                        }

                    }
                });
    }


    /**
     * 找出需要上报的列表
     */
    private List<AttachmentUploadProgressBody> getNeedReportUploadTaskInfo(String sessionId) {
        List<UploadTaskInfo> uploadTaskInfoList = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfoList(sessionId);
        if (uploadTaskInfoList == null || uploadTaskInfoList.isEmpty()) {
            return null;
        }

        List<AttachmentUploadProgressBody> needReportUploadTaskInfoList = new ArrayList<>();
        AttachmentUploadProgressBody uploadAttachmentProgressBody;
        for (UploadTaskInfo uploadTaskInfo : uploadTaskInfoList) {
            if (uploadTaskInfo.getNeedReport()) {
                //将该条数据标记为上报中
                AttachmentUploadTaskDataManager.getInstance().setTaskReportingByDentryId(uploadTaskInfo.getDentryId());
                uploadAttachmentProgressBody = uploadTaskInfo2ProgressBody(uploadTaskInfo);
                if (uploadAttachmentProgressBody != null) {
                    needReportUploadTaskInfoList.add(uploadAttachmentProgressBody);
                }
            }
        }
        return needReportUploadTaskInfoList;
    }

    private AttachmentUploadProgressBody uploadTaskInfo2ProgressBody(UploadTaskInfo uploadTaskInfo) {
        if (uploadTaskInfo == null) {
            return null;
        }
        // Every task status other than UploadTaskInfo.STATUS_SUCCESS is sent as uploading.
        int status = uploadTaskInfo.getStatus() == UploadTaskInfo.STATUS_SUCCESS
                ? AttachmentUploadProgressBody.STATUS_SUCCESS : AttachmentUploadProgressBody.STATUS_UPLOADING;
        return new AttachmentUploadProgressBody(uploadTaskInfo.getQuestionId(), uploadTaskInfo.getDentryId(),
                uploadTaskInfo.getPercent(), status);
    }

    public long getCountDown() {
        return mCountDown;
    }

    /**
     * Restarts only the countdown from the new value; the periodic report timer keeps its own
     * schedule. Called after stop, it starts the countdown again without the report timer.
     */
    public void setCountDown(long countDown) {
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
            mCountDownSubscription = null;
        }
        mCountDown = countDown;
        startCountDown();
    }

    /**
     * Can be called more than once, because each field is nulled after unsubscribing and later
     * calls find nothing to cancel.
     */
    public void stop() {
        if (mAutoReportSubscription != null) {
            mAutoReportSubscription.unsubscribe();
            mAutoReportSubscription = null;
        }
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
            mCountDownSubscription = null;
        }
    }

}
