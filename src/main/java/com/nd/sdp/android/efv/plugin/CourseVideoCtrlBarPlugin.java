/*
 * Blocks control-bar clicks once the free trial has ended or the current playback second falls on
 * an exercise question, and otherwise passes them to the stock control bar. Clicks arrive in
 * onClick, which asks isExperienceEnd; that check reads the VideoInfo from the player's arguments
 * and then asks the exercise plugin. The plugin registers with the EventBus in onLoad and
 * unregisters in onUnLoad, so the two calls stay paired over its life.
 */
package com.nd.sdp.android.efv.plugin;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.plugins.bar.CtrlBarPlugin;

public class CourseVideoCtrlBarPlugin extends CtrlBarPlugin {

    public CourseVideoCtrlBarPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }


    @Override
    public void onClick(View v) {
        // Returning early swallows the click, so no control-bar action runs while the course is
        // blocked.
        if (isExperienceEnd()) {
            return;
        }

        super.onClick(v);
    }

    /**
     * 体验时间与习题均能导致课程后置
     */
    private boolean isExperienceEnd() {
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer == null) {
            return false;
        }

        Bundle bundle = videoPlayer.getArguments();
        if (bundle == null) {
            return false;
        }
        VideoInfo resource = (VideoInfo) bundle.getSerializable(VideoInfo.class.getSimpleName());
        long time = getTime();
        // VideoInfo stores the trial length in seconds, while getTime is in milliseconds; for
        // example, a 30-second trial blocks from time 30000.
        int expLength;
        if (resource != null) {
            expLength = resource.getExperiencePos();
            if (expLength > 0 && time >= (expLength * 1000)) {
                return true;
            }
        }

        // Any failure in the plugin lookup or the question check is printed and treated as not
        // blocked.
        try {
            Plugin exercise = getPluginContext().getPluginManager().getPlugin("@+id/video_exercise");
            if (exercise instanceof VideoExercisePlugin) {
                // The exercise plugin takes whole seconds, so 45999 ms is checked as second 45.
                return ((VideoExercisePlugin) exercise).checkQuestionAtTime(time / 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
