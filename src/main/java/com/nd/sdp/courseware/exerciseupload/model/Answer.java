package com.nd.sdp.courseware.exerciseupload.model;

/**
 * A question's answer handed to the uploader and back (its attachments' local paths replaced
 * once uploaded).
 */
public class Answer {
    private String questionId;
    private Object userAnswer;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public Object getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(Object userAnswer) {
        this.userAnswer = userAnswer;
    }
}
