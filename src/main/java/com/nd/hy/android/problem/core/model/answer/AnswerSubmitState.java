package com.nd.hy.android.problem.core.model.answer;

/** Where an answer stands with the server: changed and waiting, on its way, or taken. */
public enum AnswerSubmitState {
    WAIT_SUBMIT,
    SUBMITTING,
    SUCCESS_SUBMIT
}
