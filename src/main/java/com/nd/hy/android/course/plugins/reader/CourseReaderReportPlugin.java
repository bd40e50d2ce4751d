/*
 * Uploads document reading progress for the current course resource to the user data service.
 * initResourceInfo takes the resource and course info from the reader arguments. initSession
 * builds a SessionUtil from them once and starts its session asynchronously. reportProgress
 * uploads converted progress under that session id on IO schedulers, gated by canReport on login
 * and the resource not being finished. While loaded, the plugin listens for catalog updates to
 * swap in the refreshed resource, and onAppDestroy sets forceRefresh for uploads completing
 * afterwards.
 */
package com.nd.hy.android.course.plugins.reader;

import android.os.Bundle;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.utils.BizErrorUtil;
import com.nd.hy.android.course.utils.ReportLogUtil;
import com.nd.hy.android.course.utils.SessionUtil;
import com.nd.hy.android.course.utils.UploadProgressUtil;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.service.ServiceManager;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.utils.NextResourceHelper;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.progress.report.AbsReaderReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class CourseReaderReportPlugin extends AbsReaderReportPlugin {

    /**
     * Defaults are non-null objects, so id getters work even when the arguments lack these
     * entries.
     */
    private PlatformResource     resource       = new PlatformResource();
    private PlatformCourseInfo   courseInfo     = new PlatformCourseInfo();
    private SessionUtil          sessionUtil;
    private DocumentResource     documentResource;
    /**
     * False until onAppDestroy; passed to refreshAfterProgress on each successful upload.
     */
    private boolean              forceRefresh;

    public CourseReaderReportPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    protected void initResourceInfo() {
        Bundle rp = getReaderPlayer().getArguments();
        if (rp != null) {
            // A missing key keeps the default.
            PlatformResource argResource = (PlatformResource) rp.getSerializable(PlatformResource.class.getSimpleName());
            PlatformCourseInfo argCourseInfo = (PlatformCourseInfo) rp.getSerializable(PlatformCourseInfo.class.getSimpleName());
            if (argResource != null) {
                resource = argResource;
            }
            if (argCourseInfo != null) {
                courseInfo = argCourseInfo;
            }
        }
    }

    @Override
    protected void initSession() {
        Bundle rp = getReaderPlayer().getArguments();
        if (rp != null) {
            // The optional document extra supplies the session id; when absent SessionUtil
            // receives null.
            documentResource = (DocumentResource) rp.getSerializable("repoExtraDataDocument");
        }
        // Built only on the first call; later calls keep the original ids and only restart the
        // asynchronous init.
        if (sessionUtil == null) {
            sessionUtil = new SessionUtil(courseInfo.getCourseId(), resource.getResourceId(),
                                          resource.getOriginalType(),
                                          documentResource == null ? null : documentResource.getSessionId());
        }
        sessionUtil.initSessionAsync();
    }

    @Override
    protected boolean canReport() {
        // Example: a logged-in user with a resource whose status is FINISH gets false, so no
        // progress is reported.
        return UCManagerUtil.isUserLogin() && (resource == null || resource.getStatus() != ResourceStatus.FINISH);
    }

    @Override
    public void onAppDestroy() {
        // Set before calling super so that uploads succeeding from now on request a forced
        // refresh.
        forceRefresh = true;
        super.onAppDestroy();
    }

    @ReceiveEvents(name = "com.nd.sdp.android.e-course.catalogUpdate")
    public void onCatalogUpdate(PlatformCatalog catalog) {
        // Looks up the catalog's copy of the current resource; a null result keeps the old one.
        PlatformResource newResource = NextResourceHelper.findCurrentResource(catalog, resource);
        if (newResource != null) {
            resource = newResource;
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registration here is paired with unregistration in onUnLoad, so catalog events only
        // arrive while loaded.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    protected void reportProgress(final List<VideoProgress> reportList,
                                  final OnReportListener listener) {
        // Deferred so the request is built at subscription time, which runs on the IO scheduler
        // applied below.
        Observable.defer(new Func0<Observable<String>>() {

            @Override
            public Observable<String> call() {
                try {
                    // The same session id is passed for both session arguments.
                    return ServiceManager.getUserDataApi().uploadDocumentProgress(
                            sessionUtil.getSessionId(), sessionUtil.getSessionId(),
                            resource.getResourceId(),
                            UploadProgressUtil.getProgressData(UploadProgressUtil.convertProgress(reportList)));
                } catch (Exception e) {
                    // Exceptions from building the request are printed here.
                    e.printStackTrace();
                    // Errors while building the request are passed on to the error handler.
                    return Observable.<String>error(e);
                }
            }
        }).compose(SchedulersCompat.<String>applyIoSchedulers()).subscribe(new Action1<String>() {

            @Override
            public void call(String aVoid) {
                // The refresh runs before the listener is told of success.
                MethodBridgeUtil.refreshAfterProgress(forceRefresh);
                if (listener != null) {
                    listener.onReportSuccess();
                }
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                // The listener hears of failure only for network errors, always with true; other
                // errors are only logged.
                if (listener != null && BizErrorUtil.isNetworkError(throwable)) {
                    listener.onReportFail(true);
                }
                // Every failure is logged with the course id and the progress entries that failed
                // to upload.
                ReportLogUtil.logError(courseInfo.getCourseId(), false, reportList, throwable);
            }
        });
    }

}
