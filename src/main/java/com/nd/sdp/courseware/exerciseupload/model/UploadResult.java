package com.nd.sdp.courseware.exerciseupload.model;

import java.util.List;

/**
 * The end of an upload task: its code and message, the answers and the ids of the questions
 * whose attachments did not go up.
 */
public class UploadResult {
    private final int code;
    private final String msg;
    private final List<Answer> answers;
    private final List<String> errorAnswers;

    public UploadResult(int code, String msg, List<Answer> answers, List<String> errorAnswers) {
        this.code = code;
        this.msg = msg;
        this.answers = answers;
        this.errorAnswers = errorAnswers;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public List<String> getErrorAnswers() {
        return errorAnswers;
    }
}
