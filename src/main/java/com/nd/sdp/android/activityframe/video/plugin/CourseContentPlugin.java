/*
 * Hosts the course player's video surface and, when the media has no video track, shows an
 * animated audio background in its place. On creation it looks up the container, video view and
 * background image and binds the view to the player's engine. When playback starts it reads the
 * engine's track state off the main thread. Back on the main thread it shows the background,
 * caches the result in SettingCacheHelper, posts it on EventBus for other plugins and sets the
 * engine's audio flag. The background animation is started on play start and stopped on pause,
 * finish and unload.
 */
package com.nd.sdp.android.activityframe.video.plugin;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.sdp.android.activityframe.video.plugin.helper.SettingCacheHelper;
import com.nd.sdp.ele.android.video.PlayModePlugin;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnFullScreenListener;
import com.nd.sdp.ele.android.video.engine.AbsVideoEngine;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.TrackState;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.widget.VideoView;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 课件内容显示插件
 */
public class CourseContentPlugin extends PlayModePlugin implements OnFullScreenListener {
    /**
     * Surface the engine renders into, and the container it is bound with.
     */
    private VideoView mVideoView;
    private ViewGroup mParentView;
    /**
     * Audio-only background; its drawable supplies bgAnimation.
     */
    private ImageView mIvAudioBg;
    private AnimationDrawable bgAnimation;

    public CourseContentPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        //添加内容界面
        mParentView = (ViewGroup) findViewById(R.id.fr_parent_view);

        //添加VideoView
        mVideoView = (VideoView) findViewById(R.id.vv_video);
        // Puts the video surface above the window content and other media surfaces.
        mVideoView.setZOrderOnTop(true);
        mVideoView.setZOrderMediaOverlay(true);
        // The view is bound only when both a player and an engine exist, so without them nothing
        // renders into it.
        if (getVideoPlayer() != null && getVideoPlayer().getVideoEngine() != null){
            getVideoPlayer().getVideoEngine().onBindView(mVideoView, mParentView);
        }

        mIvAudioBg = (ImageView) findViewById(R.id.iv_audio_background);
        // The layout must give this image an AnimationDrawable, or the cast throws.
        bgAnimation = (AnimationDrawable) mIvAudioBg.getDrawable();
    }

    @Override
    public void onBeforeFullScreen(boolean fullScreen) {

    }

    @Override
    public void onAudioModeChange() {
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
    }

    @Override
    public void onVideoModeChange() {
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();

        try {
            // The track state is read on an IO thread because subscribeOn covers the whole chain,
            // including the first map. The result is then delivered to the main thread, since it
            // touches views.
            Observable.just(null)
                    .map(new Func1() {
                        @Override
                        public Object call(Object o) {
                            return getVideoPlayer().getVideoEngine().getTrackState();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .map(new Func1() {
                        @Override
                        public Object call(Object o) {
                            return TrackState.containVideo((Integer) o);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {

                        @Override
                        public void call(Object o) {
                            // Audio-only media hides the video surface.
                            Boolean containVideo = (Boolean) o;
                            if (!containVideo) {
                                showDefaultBackground();
                            }

                            // The cached flag and the event let other plugins react to the track
                            // type, such as CourseOnlyAudioPlugin's videoTypeNotify receiver.
                            SettingCacheHelper.setIsContainVideo(containVideo);
                            EventBus.postEvent("com.nd.ele.android.lesson.videoTypeNotify", containVideo);
                            // 无视频轨时切换为音频模式
                            getVideoPlayer().getVideoEngine().setAudio(!containVideo);
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            ((Throwable) o).printStackTrace();
                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
        }

        // This synchronous check runs right away, before the asynchronous result above may arrive.
        // It starts the animation only for audio-only media and only when InkDisplayUtil.isInk()
        // is false.
        VideoPlayer videoPlayer = getVideoPlayer();

        if (videoPlayer == null) {
            return;
        }

        AbsVideoEngine videoEngine = videoPlayer.getVideoEngine();
        if (videoEngine != null) {
            if (bgAnimation != null && !bgAnimation.isRunning()) {
                if (!TrackState.containVideo(videoEngine.getTrackState()) && !InkDisplayUtil.isInk()) {
                    bgAnimation.start();
                }
            }
        }

    }

    @Override
    public void onPlayErrorFinish(ErrorInfo errorInfo) {

    }

    /**
     * Swaps the surface for the audio background; the swap is not undone in this class.
     */
    private void showDefaultBackground() {
        mIvAudioBg.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        // Every stop is guarded by isRunning, so a background that never started is left alone.
        if (bgAnimation != null && bgAnimation.isRunning()) {
            bgAnimation.stop();
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();

        if (bgAnimation != null && bgAnimation.isRunning()) {
            bgAnimation.stop();
        }
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
        super.onVideoFinish(videoState);

        if (bgAnimation != null && bgAnimation.isRunning()) {
            bgAnimation.stop();
        }

        // announceForAccessibility exists only from API level 16, so older devices skip the spoken
        // notice.
        if (Build.VERSION.SDK_INT >= 16) {
            mVideoView.announceForAccessibility(AppContextUtil.getString(R.string.efv_video_play_finished));
        }
    }
}
