/*
 * Animates a background image behind the player: the animation starts when playback begins only if
 * the engine's current tracks contain no video, and it stops on pause, finish or unload. On finish
 * it also makes the video view announce a "play finished" string for accessibility services.
 * onCreated fetches both views, so it has to run before the playback callbacks use them.
 */
package com.nd.hy.android.course.plugins.video;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.engine.AbsVideoEngine;
import com.nd.sdp.ele.android.video.engine.model.TrackState;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.widget.VideoView;
import com.nd.sdp.ele.android.video.plugins.entry.ContentPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseContentPlugin extends ContentPlugin {

    private AnimationDrawable bgAnimation;
    private VideoView mVideoView;

    public CourseContentPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        // Keeps a reference to ImAppFix without ever running it
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        ImageView mIvAudioBg = (ImageView) findViewById(com.nd.app.factory.goodquestion.R.id.iv_audio_background);
        // The image view's drawable must be an AnimationDrawable, or this cast throws.
        bgAnimation = (AnimationDrawable) mIvAudioBg.getDrawable();
        mVideoView = (VideoView) findViewById(com.nd.app.factory.goodquestion.R.id.vv_video);
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            AbsVideoEngine absVideoEngine = videoPlayer.getVideoEngine();
            if (absVideoEngine != null) {
                // The isRunning check keeps a repeated play-start callback from restarting the
                // animation. The track-state test limits it to content whose tracks hold no video.
                if (bgAnimation != null && !bgAnimation.isRunning() && !TrackState.containVideo(absVideoEngine.getTrackState())) {
                    bgAnimation.start();
                }
            }
        }
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        // Only a running animation is stopped, so unloading before playback starts, or after a
        // pause, does nothing here.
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
        // announceForAccessibility exists only from API 16 (JELLY_BEAN), so older releases skip
        // the announcement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mVideoView.announceForAccessibility(AppContextUtil.getString(com.nd.app.factory.goodquestion.R.string.ele_course_video_play_finished));
        }
    }
}
