package com.nd.sdp.courseware.exercisemaster.maf.model;

/**
 * An answer check's result: the question, whether the mobile player supports it, and the code and
 * message of the check.
 */
public class ExerciseCheckCallback {
    private String mQuestionID;
    private boolean mSupported;
    private String mErrorCode;
    private String mMessage;

    public String getQuestionID() {
        return mQuestionID;
    }

    public void setQuestionID(String questionID) {
        mQuestionID = questionID;
    }

    public boolean getSupported() {
        return mSupported;
    }

    public void setSupported(boolean supported) {
        mSupported = supported;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
