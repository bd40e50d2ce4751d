package com.nd.sdp.ele.android.video.exercise.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The question points of one video (its serial id names the video), in the order they come. */
public class VideoExercise implements Serializable {

    private String serialId;
    private final List<VideoQuestion> videoQuestions = new ArrayList<>();

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public List<VideoQuestion> getVideoQuestions() {
        return videoQuestions;
    }

    public void addVideoQuestions(VideoQuestion videoQuestion) {
        videoQuestions.add(videoQuestion);
    }
}
