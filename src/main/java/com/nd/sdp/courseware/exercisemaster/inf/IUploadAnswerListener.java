/*
 * Outcome of uploading one answer: success with its question ID, or failure with an error code and
 * message.
 */
package com.nd.sdp.courseware.exercisemaster.inf;

import com.nd.sdp.courseware.exercisemaster.model.Answer;

/**
 * 上传单题目回调
 *
 */
public interface IUploadAnswerListener extends IUploadListener {

    void onSuccess(String questionId, Answer answer);

    void onFail(String errCode, String errMsg, Answer answer);
}
