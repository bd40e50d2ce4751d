/*
 * Plugin that switches playback between video and audio modes and broadcasts each switch. A mode
 * setter first asks the current video engine to change mode, but only if the engine implements
 * IPlayModeController. Otherwise, or if the engine cannot be reached, an EmptyPlayModeController
 * takes the call. After that, the setter always notifies the NotificationService instance for this
 * plugin's app id, so listeners hear of the change whichever controller handled it.
 */
package com.nd.sdp.ele.android.video;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.common.listener.IPlayModeController;
import com.nd.sdp.ele.android.video.common.listener.OnPlayModeListener;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.empty.EmptyPlayModeController;
import com.nd.sdp.ele.android.video.engine.AbsVideoEngine;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 控制视频、音频播放模式的插件<br>
 * 通过getVideoPlayer().getVideoEngine()获得播放器时<br>
 * 要进行判断，判断是否实现了IPlayModeController接口<br>
 * 实现的情况下就由播放器控制<br>
 * 否则使用{@link EmptyPlayModeController}<br>
 */
public abstract class PlayModePlugin extends VideoPlugin implements IPlayModeController, OnPlayModeListener {

    public PlayModePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setVideoMode() {
        // getPlayModeController never returns null, so this check never skips the call.
        IPlayModeController controller = getPlayModeController();
        if (null != controller) {
            controller.setVideoMode();
        }
        NotificationService.get(getAppId()).onVideoModeChange();
    }

    @Override
    public void setAudioMode() {
        IPlayModeController controller = getPlayModeController();
        if (null != controller) {
            controller.setAudioMode();
        }
        NotificationService.get(getAppId()).onAudioModeChange();
    }

    /**
     * Returns the engine itself when it implements IPlayModeController, otherwise a new
     * EmptyPlayModeController. A null player or engine throws NullPointerException, which is
     * caught and gives the same empty controller, as does an engine that lacks the interface.
     */
    private IPlayModeController getPlayModeController() {
        try {
            AbsVideoEngine videoEngine = getVideoPlayer().getVideoEngine();
            if (videoEngine instanceof IPlayModeController) {
                return (IPlayModeController) videoEngine;
            }
        } catch (NullPointerException e) {
            return new EmptyPlayModeController();
        }
        return new EmptyPlayModeController();
    }
}
