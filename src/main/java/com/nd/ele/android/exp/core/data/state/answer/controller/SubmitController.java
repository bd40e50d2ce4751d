package com.nd.ele.android.exp.core.data.state.answer.controller;

/** Moves the answer sheet between its states: a submission starts, ends, or answering is over. */
public interface SubmitController {

    void startSubmit();

    void finishSubmit();

    void forbidSubmit();
}
