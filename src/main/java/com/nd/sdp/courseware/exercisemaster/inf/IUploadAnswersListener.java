/*
 * Tracks an upload of several answers: per-question progress, success with the answer list, or
 * failure with error details, the answers and a list of failures.
 */
package com.nd.sdp.courseware.exercisemaster.inf;

import com.nd.sdp.courseware.exercisemaster.model.Answer;

import java.util.List;

/**
 * 上传多题目回调
 *
 */
public interface IUploadAnswersListener extends IUploadListener {

    void onProgress(String questionId, int progress);

    void onSuccess(String questionId, List<Answer> answerList);

    void onFail(String errCode, String errMsg, List<Answer> answerList, List<String> failList);
}
