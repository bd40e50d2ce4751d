package com.nd.sdp.ele.android.video;

import android.view.MotionEvent;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.core.listener.OnVideoListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.AbsVideoEngine;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.List;

/**
 * A plugin of a {@link VideoPlayer}: it reaches the player and its engine (play, pause, seek,
 * position, rate, volume, full screen) and receives the player's events through the
 * {@code NotificationService}. Every event does nothing here; the onBefore hooks return true to
 * stop the action.
 */
public abstract class VideoPlugin extends Plugin implements OnVideoListener {

    private View mView;

    public VideoPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        mView = view;
    }

    /** A view of this plugin's own layout, or null before it is shown. */
    public <T extends View> T findViewById(int id) {
        return mView == null ? null : mView.<T>findViewById(id);
    }

    public View getView() {
        return mView;
    }

    public VideoPlayer getVideoPlayer() {
        Object app = getPluginContext().get();
        return app instanceof VideoPlayer ? (VideoPlayer) app : null;
    }

    private AbsVideoEngine engine() {
        VideoPlayer player = getVideoPlayer();
        return player == null ? null : player.getVideoEngine();
    }

    /** The video playing now. */
    public Video getVideo() {
        VideoPlayer player = getVideoPlayer();
        return player == null ? null : player.getActiveVideo();
    }

    public VideoState getVideoState() {
        VideoPlayer player = getVideoPlayer();
        return player == null ? null : player.getVideoState();
    }

    /** The position played, in milliseconds. */
    public long getTime() {
        AbsVideoEngine engine = engine();
        return engine == null ? 0 : engine.getTime();
    }

    /** The length of the video, in milliseconds. */
    public long getLength() {
        AbsVideoEngine engine = engine();
        return engine == null ? 0 : engine.getLength();
    }

    public float getRate() {
        AbsVideoEngine engine = engine();
        return engine == null ? 1.0f : engine.getRate();
    }

    public void setRate(float rate) {
        AbsVideoEngine engine = engine();
        if (engine != null) {
            engine.setRate(rate);
        }
    }

    public int getVolume() {
        AbsVideoEngine engine = engine();
        return engine == null ? 0 : engine.getVolume();
    }

    public void setVolume(int volume) {
        AbsVideoEngine engine = engine();
        if (engine != null) {
            engine.setVolume(volume);
        }
    }

    public void play() {
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            player.play();
        }
    }

    public void pause() {
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            player.pause();
        }
    }

    public void seekTo(long position) {
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            player.seekTo(position);
        }
    }

    /** Plays the video again from its start. */
    public void replay() {
        seekTo(0);
        play();
    }

    public boolean isFullScreen() {
        VideoPlayer player = getVideoPlayer();
        return player != null && player.isFullScreen();
    }

    public void setFullScreen(boolean fullScreen) {
        VideoPlayer player = getVideoPlayer();
        if (player != null) {
            player.setFullScreen(fullScreen);
        }
    }

    /** Return true to keep the player from being destroyed. */
    @Override
    public boolean onBeforeAppDestroy() {
        return super.onBeforeAppDestroy();
    }

    // content

    public void onContentLoadingStart() {
    }

    public void onContentLoading(int progress) {
    }

    public void onContentLoadingComplete(List<Video> videoList) {
    }

    public void onReload(List<Video> videoList) {
    }

    public void onCheckStart(List<Video> videoList) {
    }

    public void onChecking(Video video) {
    }

    public void onCheckEnd(List<Video> videoList) {
    }

    // playing

    @Override
    public boolean onBeforeVideoPlay(Video video, long seekTo) {
        return false;
    }

    @Override
    public void onAfterVideoPlay(Video video, long seekTo) {
    }

    @Override
    public void onVideoPrepare(VideoState videoState) {
    }

    @Override
    public boolean onBeforeVideoPlayStart() {
        return false;
    }

    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoLoading(float progress) {
    }

    @Override
    public void onVideoLoadingRate(float rate) {
    }

    @Override
    public boolean onBeforeVideoSeek(long seekTo) {
        return false;
    }

    @Override
    public void onVideoSeek(long seekTo) {
    }

    @Override
    public void onVideoPositionChanged() {
    }

    @Override
    public boolean onBeforeVideoPause() {
        return false;
    }

    @Override
    public void onVideoPause() {
    }

    public void onVideoFinish(VideoState videoState) {
    }

    @Override
    public void onPlayError(VideoState videoState, ErrorInfo error) {
    }

    public void onPlayErrorFinish(ErrorInfo errorInfo) {
    }

    @Override
    public void onVideoPlayerStop() {
    }

    // gestures, volume, brightness, tool bar

    public void onGestureStart(MotionEvent e) {
    }

    public void onGestureEnd(MotionEvent e) {
    }

    public boolean onGestureSingleTab(MotionEvent e) {
        return false;
    }

    public boolean onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onGestureSeekStart(long position) {
    }

    public void onGestureSeek(long position, long seekTo) {
    }

    public void onGestureSeekEnd(long position) {
    }

    public void onVolumeChangeStart(int volume) {
    }

    public void onVolumeChange(int volume) {
    }

    public void onVolumeChangeEnd() {
    }

    public void onBrightnessChangeStart(int brightness) {
    }

    public void onBrightnessChange(int brightness) {
    }

    public void onBrightnessChangeEnd() {
    }

    public void onToolBarStateChanged(boolean isShow) {
    }
}
