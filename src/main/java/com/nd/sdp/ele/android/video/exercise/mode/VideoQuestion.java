package com.nd.sdp.ele.android.video.exercise.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A question point of a video: when it comes (seconds into the video), its questions, whether it is answered. */
public class VideoQuestion implements Serializable {

    private long time;
    private List<String> questionIds = new ArrayList<>();
    private boolean isAnswered;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<String> getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(List<String> questionIds) {
        this.questionIds = questionIds;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(boolean isAnswered) {
        this.isAnswered = isAnswered;
    }
}
