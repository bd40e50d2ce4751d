package com.nd.sdp.ele.android.video.exercise.listener;

import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

/** Told to start a video's question point: reached while playing (AUTO) or chosen by the user (MANUAL). */
public interface OnExerciseListener {

    enum Mode {
        AUTO, MANUAL
    }

    void onStartExercise(VideoQuestion videoQuestion, Mode mode);
}
