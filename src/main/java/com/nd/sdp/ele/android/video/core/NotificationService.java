package com.nd.sdp.ele.android.video.core;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.listener.OnPlayModeListener;
import com.nd.sdp.ele.android.video.core.listener.OnFullScreenListener;
import com.nd.sdp.ele.android.video.core.listener.OnQualityAutoChangeListener;
import com.nd.sdp.ele.android.video.core.listener.OnShowFromErrorListener;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoCateChangeListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.tools.PluginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Hands the events of one video player (by its app id) to the player's plugins. The onBefore
 * events are asked at once and answer whether a plugin stops the action; the others run on the
 * main thread, in the order the plugins were loaded.
 */
public class NotificationService {

    private static final Map<String, NotificationService> sServices = new HashMap<>();

    private final String mAppId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private NotificationService(String appId) {
        mAppId = appId;
    }

    public static synchronized NotificationService get(String appId) {
        NotificationService service = sServices.get(appId);
        if (service == null) {
            service = new NotificationService(appId);
            sServices.put(appId, service);
        }
        return service;
    }

    /** Forgets the service of a player that was destroyed. */
    public static synchronized void remove(String appId) {
        sServices.remove(appId);
    }

    private List<Plugin> plugins() {
        List<Plugin> list = PluginUtil.getPluginList(mAppId);
        return list == null ? new ArrayList<Plugin>() : list;
    }

    private List<VideoPlugin> videoPlugins() {
        List<VideoPlugin> list = new ArrayList<>();
        for (Plugin plugin : plugins()) {
            if (plugin instanceof VideoPlugin) {
                list.add((VideoPlugin) plugin);
            }
        }
        return list;
    }

    private Observable<VideoPlugin> videoPlugins(Func1 filter) {
        return Observable.from(plugins()).filter(filter).cast(VideoPlugin.class);
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    private VideoPlayer player() {
        Object app = PluginServices.getInstance().getPluginApplication(mAppId);
        return app instanceof VideoPlayer ? (VideoPlayer) app : null;
    }

    // content loading

    public void onContentLoadingStart() {
        for (VideoPlugin plugin : videoPlugins()) {
            post(ContentLoadingStartRunnable.create(plugin));
        }
    }

    public void onContentLoading(int progress) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnContentLoadingRunnable.create(plugin, progress));
        }
    }

    public void onContentLoadingComplete(List<Video> list) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnContentLoadingCompleteRunnable.create(plugin, list));
        }
    }

    public void onReload(List<Video> list) {
        videoPlugins(OnReloadFunc.create()).subscribe(OnReloadAction.create(list), PrintStackTraceAction.create());
    }

    public void onCheckStart(List<Video> list) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnCheckStartRunnable.create(plugin, list));
        }
    }

    public void onChecking(Video video) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnCheckingRunnable.create(plugin, video));
        }
    }

    public void onCheckEnd(List<Video> list) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnCheckEndRunnable.create(plugin, list));
        }
    }

    // playing

    public boolean onBeforeVideoPlay(Video video, long position) {
        boolean intercept = false;
        for (VideoPlugin plugin : videoPlugins()) {
            intercept |= plugin.onBeforeVideoPlay(video, position);
        }
        return intercept;
    }

    public void onAfterVideoPlay(Video video, long position) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnAfterVideoPlayRunnable.create(plugin, video, position));
        }
    }

    public void onVideoPrepare(VideoState state) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnVideoPrepareRunnable.create(plugin, state));
        }
    }

    public boolean onBeforeVideoPlayStart() {
        boolean intercept = false;
        for (VideoPlugin plugin : videoPlugins()) {
            intercept |= plugin.onBeforeVideoPlayStart();
        }
        return intercept;
    }

    public void onVideoPlayStart() {
        for (VideoPlugin plugin : videoPlugins()) {
            post(VideoPlayStartRunnable.create(plugin));
        }
    }

    public void onVideoLoading(float progress) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnVideoLoadingRunnable.create(plugin, progress));
        }
    }

    public void onVideoLoadingRate(float rate) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnVideoLoadingRateRunnable.create(plugin, rate));
        }
    }

    public boolean onBeforeVideoSeek(long position) {
        boolean intercept = false;
        for (VideoPlugin plugin : videoPlugins()) {
            intercept |= plugin.onBeforeVideoSeek(position);
        }
        return intercept;
    }

    public void onVideoSeek(long position) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnVideoSeekRunnable.create(plugin, position));
        }
    }

    public void onVideoPositionChanged() {
        for (VideoPlugin plugin : videoPlugins()) {
            post(VideoPositionChangedRunnable.create(plugin));
        }
    }

    public boolean onBeforeVideoPause() {
        boolean intercept = false;
        for (VideoPlugin plugin : videoPlugins()) {
            intercept |= plugin.onBeforeVideoPause();
        }
        return intercept;
    }

    public void onVideoPause() {
        for (VideoPlugin plugin : videoPlugins()) {
            post(VideoPauseRunnable.create(plugin));
        }
    }

    public void onVideoFinish(VideoState state) {
        videoPlugins(OnVideoFinishFunc.create()).subscribe(OnVideoFinishAction.create(state), PrintStackTraceAction.create());
    }

    public void onPlayError(VideoState state, ErrorInfo info) {
        videoPlugins(OnPlayErrorFunc.create()).subscribe(OnPlayErrorAction.create(state, info), PrintStackTraceAction.create());
    }

    public void onPlayErrorFinish(ErrorInfo info) {
        videoPlugins(OnPlayErrorFinishFunc.create()).subscribe(OnPlayErrorFinishAction.create(info), PrintStackTraceAction.create());
    }

    public void onShowFromError() {
        Observable.from(plugins())
                .filter(OnShowFromErrorPluginFunc.create())
                .filter(OnShowFromErrorFirstVideoFunc.create())
                .map(OnShowFromErrorSecondVideoFunc.create())
                .cast(OnShowFromErrorListener.class)
                .subscribe(OnShowFromErrorListenerAction.create(), PrintStackTraceAction.create());
    }

    public void onVideoPlayerStop() {
        videoPlugins(OnVideoPlayerStopFunc.create()).subscribe(VideoPlayerStopAction.create(), PrintStackTraceAction.create());
    }

    // choices

    /** Another category (quality, audio track) is chosen: the plugins are told and the player changes to it. */
    public void onVideoCateChanged(String beforeCate, String afterCate) {
        for (VideoPlugin plugin : videoPlugins()) {
            if (plugin instanceof OnVideoCateChangeListener) {
                ((OnVideoCateChangeListener) plugin).onVideoCateChanged(beforeCate, afterCate);
            }
        }
        VideoPlayer player = player();
        if (player != null) {
            player.changeCate(afterCate);
        }
    }

    public void onQualityAutoChange() {
        for (VideoPlugin plugin : videoPlugins()) {
            if (plugin instanceof OnQualityAutoChangeListener) {
                ((OnQualityAutoChangeListener) plugin).onQualityAutoChange();
            }
        }
    }

    public void onVideoModeChange() {
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnPlayModeListener) {
                ((OnPlayModeListener) plugin).onVideoModeChange();
            }
        }
    }

    public void onAudioModeChange() {
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnPlayModeListener) {
                ((OnPlayModeListener) plugin).onAudioModeChange();
            }
        }
    }

    // gestures, volume, brightness

    public void onGestureStart(MotionEvent event) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnGestureStartRunnable.create(plugin, event));
        }
    }

    public void onGestureEnd(MotionEvent event) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnGestureEndRunnable.create(plugin, event));
        }
    }

    /** A single tap; true when a plugin used it. */
    public boolean onGestureSingleTab(MotionEvent event) {
        boolean used = false;
        for (VideoPlugin plugin : videoPlugins()) {
            used |= plugin.onGestureSingleTab(event);
        }
        return used;
    }

    /** A scroll over the picture; true when a plugin used it. */
    public boolean onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean used = false;
        for (VideoPlugin plugin : videoPlugins()) {
            used |= plugin.onGestureProgress(e1, e2, distanceX, distanceY);
        }
        return used;
    }

    public void onGestureSeekStart(long position) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnGestureSeekStartRunnable.create(plugin, position));
        }
    }

    public void onGestureSeek(long position, long seekTo) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnGestureSeekRunnable.create(plugin, position, seekTo));
        }
    }

    public void onGestureSeekEnd(long position) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnGestureSeekEndRunnable.create(plugin, position));
        }
    }

    public void onVolumeChangeStart(int volume) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnVolumeChangeStartRunnable.create(plugin, volume));
        }
    }

    public void onVolumeChange(int volume) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnVolumeChangeRunnable.create(plugin, volume));
        }
    }

    public void onVolumeChangeEnd() {
        for (VideoPlugin plugin : videoPlugins()) {
            post(VolumeChangeEndRunnable.create(plugin));
        }
    }

    public void onBrightnessChangeStart(int brightness) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnBrightnessChangeStartRunnable.create(plugin, brightness));
        }
    }

    public void onBrightnessChange(int brightness) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnBrightnessChangeRunnable.create(plugin, brightness));
        }
    }

    public void onBrightnessChangeEnd() {
        for (VideoPlugin plugin : videoPlugins()) {
            post(BrightnessChangeEndRunnable.create(plugin));
        }
    }

    // tool bar, full screen

    public void onToolBarActionStart() {
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnToolBarListener) {
                post(ToolBarActionStartRunnable.create((OnToolBarListener) plugin));
            }
        }
    }

    public void onToolBarStateChanged(boolean enabled) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnToolBarStateChangedRunnable.create(plugin, enabled));
        }
    }

    public void onToolBarActionEnd() {
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnToolBarListener) {
                post(ToolBarActionEndRunnable.create((OnToolBarListener) plugin));
            }
        }
    }

    public void onBeforeFullScreen(boolean fullScreen) {
        for (VideoPlugin plugin : videoPlugins()) {
            post(OnBeforeFullScreenRunnable.create(plugin, fullScreen));
        }
    }

    // the handlers the event classes of this package call

    static void notifyVolumeChangeStart(VideoPlugin plugin, int volume) {
        plugin.onVolumeChangeStart(volume);
    }

    static void notifyVolumeChange(VideoPlugin plugin, int volume) {
        plugin.onVolumeChange(volume);
    }

    static void notifyContentLoading(VideoPlugin plugin, int progress) {
        plugin.onContentLoading(progress);
    }

    @SuppressWarnings("unchecked")
    static void notifyContentLoadingComplete(VideoPlugin plugin, List list) {
        plugin.onContentLoadingComplete(list);
    }

    static void notifyBrightnessChangeStart(VideoPlugin plugin, int brightness) {
        plugin.onBrightnessChangeStart(brightness);
    }

    static void notifyBrightnessChange(VideoPlugin plugin, int brightness) {
        plugin.onBrightnessChange(brightness);
    }

    static void notifyAfterVideoPlay(VideoPlugin plugin, Video video, long position) {
        plugin.onAfterVideoPlay(video, position);
    }

    static void notifyVideoPrepare(VideoPlugin plugin, VideoState state) {
        plugin.onVideoPrepare(state);
    }

    static void notifyVideoLoading(VideoPlugin plugin, float progress) {
        plugin.onVideoLoading(progress);
    }

    static void notifyVideoLoadingRate(VideoPlugin plugin, float rate) {
        plugin.onVideoLoadingRate(rate);
    }

    static void notifyVideoSeek(VideoPlugin plugin, long position) {
        plugin.onVideoSeek(position);
    }

    static Boolean isVideoFinishTarget(Plugin plugin) {
        return plugin instanceof VideoPlugin;
    }

    static void notifyVideoFinish(VideoState state, VideoPlugin plugin) {
        plugin.onVideoFinish(state);
    }

    static Boolean isPlayErrorTarget(Plugin plugin) {
        return plugin instanceof VideoPlugin;
    }

    static void notifyPlayError(VideoState state, ErrorInfo info, VideoPlugin plugin) {
        plugin.onPlayError(state, info);
    }

    static Boolean isPlayErrorFinishTarget(Plugin plugin) {
        return plugin instanceof VideoPlugin;
    }

    static void notifyPlayErrorFinish(ErrorInfo info, VideoPlugin plugin) {
        plugin.onPlayErrorFinish(info);
    }

    static Boolean isVideoPlayerStopTarget(Plugin plugin) {
        return plugin instanceof VideoPlugin;
    }

    static Boolean isShowFromErrorTarget(Plugin plugin) {
        return plugin instanceof VideoPlugin;
    }

    static Boolean isShowFromErrorListener(VideoPlugin plugin) {
        return plugin instanceof OnShowFromErrorListener;
    }

    static Object asShowFromErrorListener(VideoPlugin plugin) {
        return (OnShowFromErrorListener) plugin;
    }

    static Boolean isReloadTarget(Plugin plugin) {
        return plugin instanceof VideoPlugin;
    }

    @SuppressWarnings("unchecked")
    static void notifyReload(List list, VideoPlugin plugin) {
        plugin.onReload(list);
    }

    static void notifyGestureStart(VideoPlugin plugin, MotionEvent event) {
        plugin.onGestureStart(event);
    }

    static void notifyGestureEnd(VideoPlugin plugin, MotionEvent event) {
        plugin.onGestureEnd(event);
    }

    static void notifyGestureSeekStart(VideoPlugin plugin, long position) {
        plugin.onGestureSeekStart(position);
    }

    static void notifyGestureSeek(VideoPlugin plugin, long position, long seekTo) {
        plugin.onGestureSeek(position, seekTo);
    }

    static void notifyGestureSeekEnd(VideoPlugin plugin, long position) {
        plugin.onGestureSeekEnd(position);
    }

    @SuppressWarnings("unchecked")
    static void notifyCheckStart(VideoPlugin plugin, List list) {
        plugin.onCheckStart(list);
    }

    static void notifyChecking(VideoPlugin plugin, Video video) {
        plugin.onChecking(video);
    }

    @SuppressWarnings("unchecked")
    static void notifyCheckEnd(VideoPlugin plugin, List list) {
        plugin.onCheckEnd(list);
    }

    static void notifyToolBarStateChanged(VideoPlugin plugin, boolean enabled) {
        plugin.onToolBarStateChanged(enabled);
    }

    static void notifyBeforeFullScreen(VideoPlugin plugin, boolean fullScreen) {
        if (plugin instanceof OnFullScreenListener) {
            ((OnFullScreenListener) plugin).onBeforeFullScreen(fullScreen);
        }
    }
}
