/*
 * Reports document reading progress by overriding the hooks of the base reader report plugin. The
 * session helper is keyed by the activity instance id taken from the player arguments. Each report
 * sends the current session, the verify session and the progress list through IO schedulers. A
 * failed report can mark the user as kicked, which stops all further reports and closes the
 * player.
 */
package com.nd.sdp.android.activityframe.doc.activity.plugin;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.activityframe.sdk.model.DocumentPlayerVo;
import com.nd.sdp.android.activityframe.sdk.report.BizErrorUtil;
import com.nd.sdp.android.activityframe.sdk.report.ReportSessionHelper;
import com.nd.sdp.android.ele.progress.report.AbsReaderReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.utils.ReportUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 上报插件
 */
public class ReaderReportPlugin extends AbsReaderReportPlugin {
    /**
     * Set only when a report fails with a kicked-after-verify error and never cleared here, so
     * once set, reporting stays off for the rest of this plugin's life.
     */
    private boolean isKicked = false;//是否被挤掉
    /**
     * Starts empty so a missing bundle or a bundle lacking the entry still has an object to read
     * from.
     */
    private DocumentPlayerVo resource = new DocumentPlayerVo();
    private ReportSessionHelper sessionHelper;

    public ReaderReportPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    protected void initSession() {
        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            DocumentPlayerVo vo = (DocumentPlayerVo) bundle.getSerializable(DocumentPlayerVo.class.getSimpleName());
            if (vo != null) {
                resource = vo;
            }
        }
        // The helper is built once, from the first activity instance id seen; later calls reuse it
        // and only restart its async session setup.
        if (sessionHelper == null) {
            sessionHelper = new ReportSessionHelper(resource.getActivityInstanceId());
        }
        sessionHelper.initSessionAsync();
    }

    @Override
    protected void initResourceInfo() {

    }

    @Override
    protected boolean canReport() {
        // Reporting requires a logged-in user who has not been kicked.
        return UCManagerUtil.isUserLogin() && !isKicked;
    }

    @Override
    protected void reportProgress(final List<VideoProgress> reportList, final OnReportListener onReportListener) {
        // defer makes the report call at subscription time, so the session values are read when
        // the request is actually made, not when this method is entered.
        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return ReportUtil.reportDocVerify(sessionHelper.getCurSession(), sessionHelper.getVerifySession(), reportList);
            }
        })
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (onReportListener != null) {
                            onReportListener.onReportSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A kick shows a toast, drops the session and finishes the player if one
                        // is present; a session timeout only drops the session.
                        if (BizErrorUtil.isKickedAfterVerify(throwable)) {
                            isKicked = true;
                            ToastUtil.showShort(R.string.efv_vd_hang_up_tip);
                            sessionHelper.clearSession();
                            if (getReaderPlayer() != null) {
                                getReaderPlayer().finish();
                            }
                        } else if (BizErrorUtil.isSessionTimeOut(throwable)) {
                            sessionHelper.clearSession();
                        }
                        // The listener hears about a failure only for network errors, with true
                        // passed; any other error reaches neither listener callback.
                        if (BizErrorUtil.isNetworkError(throwable)) {
                            if (onReportListener != null) {
                                onReportListener.onReportFail(true);
                            }
                        }
                    }
                });
    }
}
