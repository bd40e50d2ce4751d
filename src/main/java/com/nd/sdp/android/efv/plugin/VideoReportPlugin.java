/*
 * Supplies the rules and the output for the progress-reporting base class. initReportRule reads
 * the report mode and interval from the VideoInfo and then fires an init-complete app event.
 * getReportInterval and canReportProgress turn those values, together with the login state, into
 * reporting decisions, and reportProgress sends each progress segment as an app event.
 * initResourceInfo and initSession do nothing.
 */
package com.nd.sdp.android.efv.plugin;

import android.os.Bundle;
import android.util.Log;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.android.ele.progress.report.AbsVideoReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

/**
 * 视频上报插件 有视频播放视频 初始化上报块
 */
public class VideoReportPlugin extends AbsVideoReportPlugin {

    /**
     * Used when no VideoInfo is found in the arguments.
     */
    private static final int DEFAULT_REPORT_INTERVAL = 10;

    private VideoInfo videoResource;
    /**
     * A mode other than 0 or 2 still counts as open in isOpenReport, but getReportInterval returns
     * 0 for it.
     */
    private int videoReportStatus = 2;//是否上报学习记录 0：不上报 2：按videoReportInterval间隔上报
    private int videoReportInterval = DEFAULT_REPORT_INTERVAL;

    public VideoReportPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    protected void initResourceInfo() {

    }

    @Override
    protected void initReportRule() {
        // With no arguments or no VideoInfo, the default mode 2 and the default interval stay in
        // force.
        Bundle arguments = getVideoPlayer().getArguments();
        if (null != arguments) {
            videoResource = (VideoInfo) arguments.getSerializable(VideoInfo.class.getSimpleName());
            if (videoResource != null) {
                videoReportStatus = videoResource.getReportMode();
                videoReportInterval = videoResource.getReportInterval();
            }
        }

        // Fires whether or not a VideoInfo was found.
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "ELEARN_FULLVIDEO_INIT_COMPLETE", null);
    }

    @Override
    protected void initSession() {

    }

    @Override
    protected long getReportInterval() {
        // Only mode 2 yields the configured interval; mode 0, 1 or any other value returns 0.
        if (2 != videoReportStatus) {
            return 0;
        } else {
            return videoReportInterval;
        }
    }

    private boolean isOpenReport() {
        return videoReportStatus != 0;
    }

    @Override
    protected long getVideoLength() {
        // Takes the larger of the player length in seconds and the declared duration: a player
        // reporting 0 before loading with duration 300 gives 300, while 305000 ms with duration
        // 300 gives 305.
        return Math.max(getLength() / 1000, videoResource == null ? 0 : videoResource.getDuration());
    }

    @Override
    protected boolean canReportProgress() {
        // Reporting needs both a logged-in user and a non-zero mode.
        return UCManagerUtil.isUserLogin() && isOpenReport();
    }

    @Override
    protected void reportProgress(List<VideoProgress> reportList, OnReportListener onReportListener) {
        // A null list is ignored, and onReportListener is not called in this method.
        if (reportList != null) {
            for (VideoProgress videoProgress : reportList) {
                Log.i("VideoReport", "start:" + videoProgress.getPs() + " end:" + videoProgress.getPe()
                + " type:" + videoProgress.getType());

                MapScriptable<Object, Object> mapScriptable = new MapScriptable<>();
                // The segment start and end go out as beginPos and currentPos.
                mapScriptable.put("beginPos", videoProgress.getPs());
                mapScriptable.put("currentPos", videoProgress.getPe());
                // Recomputed for every segment, so it follows the player length once that becomes
                // known.
                mapScriptable.put("duration", getVideoLength());
                mapScriptable.put("type", videoProgress.getType());
                AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "ELEARN_FULLVIDEO_PROCESS_REPORT", mapScriptable);

            }
        }
    }
}
