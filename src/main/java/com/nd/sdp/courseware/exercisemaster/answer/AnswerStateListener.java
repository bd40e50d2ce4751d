package com.nd.sdp.courseware.exercisemaster.answer;

/**
 * 获取练习题答题状态的回调监听
 */
public interface AnswerStateListener {

    /**
     * 当前问题状态的监听
     *
     * @param questionId 问题ID
     * @param answerState 答题状态
     */
    void answerStateCallback(String questionId, AnswerState answerState);
}
