/*
 * Reports whether a question is supported, with error code and message.
 */
package com.nd.sdp.courseware.exercisemaster.inf;

/**
 * 支持性校验回调
 *
 */
public interface IExerciseCheckCallback {

    void checkResult(String questionId, boolean isSupported, String errorCode, String errorMsg);
}
