package com.nd.sdp.ele.android.video.exercise.plugins;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.exercise.listener.OnExerciseListener;

/**
 * The video player's question points: while the video plays, reaching a point (enterQuestion) pauses
 * it; subclasses show the questions (onStartExercise).
 */
public abstract class VideoExercisePlugin extends VideoPlugin implements OnExerciseListener {

    private long mLastSecond = -1;

    public VideoExercisePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        long time = getTime();
        long second = time / 1000;
        if (second != mLastSecond) {
            mLastSecond = second;
            if (enterQuestion(time)) {
                pause();
            }
        }
    }

    /** Whether a question point at this time (milliseconds) was taken up. */
    protected boolean enterQuestion(long time) {
        return false;
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        VideoExercisePlayer.release(getAppId());
    }
}
