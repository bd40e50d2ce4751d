package com.nd.sdp.courseware.exercisemaster.maf.model;

import java.util.Map;

/**
 * Asks the answer check service whether the mobile player supports a question: its id (in the
 * address) and its metadata (the body).
 */
public class ExerciseCheckRequest {
    private String mQuestionID;
    private Map mData;

    public String getQuestionID() {
        return mQuestionID;
    }

    public void setQuestionID(String questionID) {
        mQuestionID = questionID;
    }

    public Map getData() {
        return mData;
    }

    public void setData(Map data) {
        mData = data;
    }
}
