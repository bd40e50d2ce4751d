/*
 * Reports document reading progress for a course resource. The base class drives the steps:
 * initResourceInfo loads the resource and course info from the reader arguments, and initSession
 * builds a ReportSessionHelper and starts its async setup. The helper gets this plugin as its
 * IReportCall, so it can fetch the session id through getSession. canReport gates uploads, and
 * reportProgress sends each batch on IO schedulers. Failures may clear the session or mark the
 * user kicked and close the reader. forceRefresh is set on destroy and passed to the refresh after
 * each success.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.data.model.UserDocumentVo;
import com.nd.hy.android.lesson.data.store.UserDocumentVoStore;
import com.nd.hy.android.lesson.plugins.report.IReportCall;
import com.nd.hy.android.lesson.plugins.report.ReportSessionHelper;
import com.nd.hy.android.lesson.utils.BizErrorUtil;
import com.nd.hy.android.lesson.utils.ReportLogUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.ele.progress.report.AbsReaderReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.utils.ReportUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 课件阅读上报
 */
public class CourseReaderReportPlugin extends AbsReaderReportPlugin implements IReportCall {

    private PlatformResource resource;
    private PlatformCourseInfo courseInfo;
    private ReportSessionHelper sessionHelper;
    private boolean forceRefresh;
    private boolean isKicked;


    public CourseReaderReportPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        // Defaults keep the fields non-null when there is no bundle. initResourceInfo may still
        // store null when the bundle lacks an entry, because getSerializable returns null for a
        // missing key.
        this.resource = new PlatformResource();
        this.courseInfo = new PlatformCourseInfo();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initResourceInfo() {
        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    @Override
    protected void initSession() {
        // Created once and then reused, so it keeps the course and resource it was built with.
        // Later calls only restart the async session setup.
        if (sessionHelper == null) {
            sessionHelper = new ReportSessionHelper(courseInfo, resource, this);
        }
        sessionHelper.initSessionAsync();
    }

    @Override
    protected boolean canReport() {
        // Once isKicked is set, this instance reports nothing more, even if the user logs in
        // again.
        return UCManagerUtil.isUserLogin() && !isKicked;
    }

    @Override
    public void onAppDestroy() {
        // Set before the base destroy runs, so any success handled from here on passes true to the
        // refresh.
        forceRefresh = true;
        super.onAppDestroy();
    }

    @Override
    protected void reportProgress(final List<VideoProgress> reportList, final OnReportListener onReportListener) {

        // Deferring the call means the current and verify sessions are read at subscription time,
        // on the IO scheduler, not when the chain is built.
        Observable.defer(new Func0<Observable<String>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<String> call() {
                return ReportUtil.reportDocVerify(sessionHelper.getCurSession(), sessionHelper.getVerifySession(), reportList);
            }
        })
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(String s) {
                        MethodBridgeUtil.refreshAfterProgress(forceRefresh);
                        if (onReportListener != null) {
                            onReportListener.onReportSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // For throwables other than CommonBizException, code and kind stay null
                        // and are passed to the checks below as null.
                        String code = null;
                        RetrofitError.Kind errorKind = null;
                        if (throwable instanceof CommonBizException) {
                            code = ((CommonBizException) throwable).getCode();
                            errorKind = ((CommonBizException) throwable).getErrorKind();
                        }

                        // A kick sets the flag that stops canReport, tells the user, drops the
                        // session and closes the reader.
                        if (BizErrorUtil.isKickedAfterVerify(code)) {
                            isKicked = true;
                            ToastUtil.showShort(R.string.e_lesson_main_hang_up_tip);
                            sessionHelper.clearSession();

                            PluginContext pluginContext = getPluginContext();
                            if (pluginContext != null && getReaderPlayer() != null) {
                                getReaderPlayer().finish();
                            }
                        } else if (BizErrorUtil.isSessionTimeOut(code)) {
                            // A timed-out session is only cleared here; the failed batch is not
                            // retried in this method.
                            sessionHelper.clearSession();
                        }

                        // The listener hears of a failure only for network errors; other errors
                        // leave it without a callback.
                        if (BizErrorUtil.isNetworkError(errorKind) && onReportListener != null) {
                            onReportListener.onReportFail(true);
                        }

                        // Every error is logged with the course id and the batch, whatever branch
                        // ran above.
                        ReportLogUtil.logError(courseInfo.getCourseId(), false, reportList, throwable);
                    }
                });
    }

    @Override
    public String getSession(String resourceId, String contextId, String userId) {
        // Blocks the calling thread on a network fetch. In RxJava 1, toBlocking().first() throws
        // if the store emits nothing, rather than returning null.
        UserDocumentVo obj = (UserDocumentVo) UserDocumentVoStore.get(resourceId, contextId, userId)
                .network()
                .toBlocking()
                .first();
        return obj != null ? obj.getId() : null;
    }
}
