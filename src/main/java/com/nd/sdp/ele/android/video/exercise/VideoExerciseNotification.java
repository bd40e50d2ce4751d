package com.nd.sdp.ele.android.video.exercise;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.video.exercise.listener.OnExerciseListener;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

/** Tells a player's plugins (by the player's app id) that a question point is reached. */
public class VideoExerciseNotification {

    private final String mAppId;

    private VideoExerciseNotification(String appId) {
        mAppId = appId;
    }

    public static VideoExerciseNotification getNotificationService(String appId) {
        return new VideoExerciseNotification(appId);
    }

    /** True when a plugin took the question point (it then shows the question). */
    public boolean onEnterQuestion(VideoQuestion videoQuestion, boolean manual) {
        if (videoQuestion == null) {
            return false;
        }
        PluginApplication application = PluginServices.getInstance().getPluginApplication(mAppId);
        if (application == null) {
            return false;
        }
        boolean noted = false;
        for (Plugin plugin : application.getPluginManager().getPluginList()) {
            if (plugin instanceof OnExerciseListener) {
                ((OnExerciseListener) plugin).onStartExercise(videoQuestion,
                        manual ? OnExerciseListener.Mode.MANUAL : OnExerciseListener.Mode.AUTO);
                noted = true;
            }
        }
        return noted;
    }
}
