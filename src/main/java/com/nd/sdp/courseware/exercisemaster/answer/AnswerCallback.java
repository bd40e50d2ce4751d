package com.nd.sdp.courseware.exercisemaster.answer;

/**
 * Answer Callback interface
 * 业务注册该接口，配合 AnswerStateListener 监听练习题状态
 */

public interface AnswerCallback {
    /**
     * The platform passes in the listener that receives question state changes.
     */
    void setCallback(AnswerStateListener listener);
}
