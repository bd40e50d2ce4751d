/*
 * Plugs progress reporting into the video player. initReportRule pulls the VideoPlayerVo out of
 * the player arguments, and initSession builds a ReportSessionHelper from that resource's activity
 * instance id. reportProgress then sends each batch with the helper's current and verify sessions.
 * canReportProgress checks the login, the report status and the kicked flag before each send, and
 * getReportInterval supplies the interval to the base class. If the server reports a kick,
 * mIsKicked is set, the session is cleared and the player closes, so this instance reports nothing
 * further.
 */
package com.nd.sdp.android.activityframe.video.plugin;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.activityframe.sdk.model.VideoPlayerVo;
import com.nd.sdp.android.activityframe.sdk.report.BizErrorUtil;
import com.nd.sdp.android.activityframe.sdk.report.ReportSessionHelper;
import com.nd.sdp.android.ele.progress.report.AbsVideoReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.utils.ReportUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 视频的上报插件
 */

public class VideoReportPlugin extends AbsVideoReportPlugin {

    /**
     * 上报状态
     * 0：全部关闭，直接不走接口
     * 2：上报间隔控制，按 videoReportInterval 秒上报一次
     */
    private int videoReportStatus = 2;
    /**
     * Returned by getReportInterval only while videoReportStatus is 2.
     */
    private int videoReportInterval = 10;
    /**
     * Set only when a report fails with a kick after verification; nothing in this class resets
     * it, so canReportProgress stays false from then on.
     */
    private boolean mIsKicked;//验证踢人
    /**
     * 视频信息
     */
    private VideoPlayerVo videoResource;
    /**
     * Created lazily in initSession and reused on later calls; reportProgress and its error
     * handler dereference it directly.
     */
    private ReportSessionHelper mSessionHelper;
    private static final int DEFAULT_REPORT_INTERVAL = 10;

    public VideoReportPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initResourceInfo() {
    }


    /**
     * Reads the resource from the player's arguments under the VideoPlayerVo simple class name;
     * with a null Bundle, videoResource stays null.
     */
    @Override
    protected void initReportRule() {
        Bundle args = getVideoPlayer().getArguments();
        if (args != null) {
            videoResource = (VideoPlayerVo) args.getSerializable(VideoPlayerVo.class.getSimpleName());
        }
    }

    /**
     * Needs videoResource already loaded by initReportRule, because its activity instance id keys
     * the helper; the helper is built once, but initSessionAsync runs on every call.
     */
    @Override
    protected void initSession() {
        if (mSessionHelper == null) {
            mSessionHelper = new ReportSessionHelper(videoResource.getActivityInstanceId());
        }
        mSessionHelper.initSessionAsync();
    }

    @Override
    protected long getReportInterval() {
        // With status 2 this returns the 10-second interval; any other status returns 0.
        return 2 == videoReportStatus ? videoReportInterval : 0;
    }



    private boolean isOpenReport() {
        return videoReportStatus != 0;
    }

    @Override
    protected long getVideoLength() {
        // Takes the larger of the player length divided by 1000 and the resource duration, using 0
        // for a missing resource; a length of 125000 and a duration of 120 give 125.
        return Math.max(getLength() / 1000, videoResource == null ? 0 : videoResource.getDuration());
    }

    @Override
    protected boolean canReportProgress() {
        //是否开启了上报
        return UCManagerUtil.isUserLogin() && isOpenReport() && !mIsKicked;
    }

    @SuppressWarnings("checkstyle:MethodLength")
    @Override
    protected void reportProgress(List<VideoProgress> reportList, final OnReportListener onReportListener) {
        // Results are observed on the main thread, so the toast and finish() run there. Success
        // calls onReportSuccess. A kick clears the session and closes the player, and a session
        // timeout only clears the session. Only network errors call onReportFail(true); other
        // failures call neither callback.
        ReportUtil.reportVideoVerify(mSessionHelper.getCurSession()
                , mSessionHelper.getVerifySession()
                , reportList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (onReportListener != null) {
                        onReportListener.onReportSuccess();
                    }
                }, throwable -> {
                    if (BizErrorUtil.isKickedAfterVerify(throwable)) {
                        mIsKicked = true;
                        ToastUtil.showShort(R.string.efv_vd_hang_up_tip);
                        mSessionHelper.clearSession();
                        if (getVideoPlayer() != null) {
                            getVideoPlayer().finish();
                        }
                    } else if (BizErrorUtil.isSessionTimeOut(throwable)) {
                        mSessionHelper.clearSession();
                    }
                    if (BizErrorUtil.isNetworkError(throwable) && onReportListener != null) {
                        onReportListener.onReportFail(true);
                    }
                });
    }
}
