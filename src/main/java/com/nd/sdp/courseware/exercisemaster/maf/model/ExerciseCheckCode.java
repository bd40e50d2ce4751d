package com.nd.sdp.courseware.exercisemaster.maf.model;

/**
 * Outcomes of an answer check, with their code and message; a server error keeps the server's.
 */
public enum ExerciseCheckCode {
    CODE_SUCCESS("SUCCESS", "success"),
    CODE_ERROR_PARAM("ERROR_PARAM", "question id or check host is empty"),
    CODE_QUESTION_FAIL("QUESTION_FAIL", "the check service gave no answer");

    private final String mCode;
    private final String mMessage;

    ExerciseCheckCode(String code, String message) {
        mCode = code;
        mMessage = message;
    }

    public String getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
