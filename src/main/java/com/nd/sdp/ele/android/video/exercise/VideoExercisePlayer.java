package com.nd.sdp.ele.android.video.exercise;

import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The question points of the video a player (by its app id) plays. */
public class VideoExercisePlayer {

    private static final Map<String, VideoExercisePlayer> sPlayers = new ConcurrentHashMap<>();

    private VideoExercise mVideoExercise = new VideoExercise();

    public static VideoExercisePlayer get(String appId) {
        VideoExercisePlayer player = sPlayers.get(appId);
        if (player == null) {
            player = new VideoExercisePlayer();
            sPlayers.put(appId, player);
        }
        return player;
    }

    public static void release(String appId) {
        sPlayers.remove(appId);
    }

    public VideoExercise getVideoExercise() {
        return mVideoExercise;
    }

    public void setVideoExercise(VideoExercise videoExercise) {
        mVideoExercise = videoExercise == null ? new VideoExercise() : videoExercise;
    }

    /** Whether a question point comes at this second of the video. */
    public boolean hasQuestionAtTime(long second) {
        for (VideoQuestion question : mVideoExercise.getVideoQuestions()) {
            if (question.getTime() == second) {
                return true;
            }
        }
        return false;
    }

    /** The first question point not answered yet, or null. */
    public VideoQuestion findFirstUndoQuestion() {
        for (VideoQuestion question : mVideoExercise.getVideoQuestions()) {
            if (!question.isAnswered()) {
                return question;
            }
        }
        return null;
    }
}
