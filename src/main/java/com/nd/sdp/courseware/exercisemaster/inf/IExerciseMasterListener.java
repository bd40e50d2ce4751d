package com.nd.sdp.courseware.exercisemaster.inf;

import com.nd.sdp.courseware.exercisemaster.model.Answer;

import org.json.JSONObject;

/**
 * ExerciseMaster回调监听器
 *
 */
public interface IExerciseMasterListener {
    /**
     * Get answer from server.
     * <p>
     * 从服务端获取考试答案
     * <p>Called by {@link IExerciseMasterContainer#getCurrentAnswerData() }
     *
     * @param questionId the questionId.
     * @return result answer
     */
    Answer getAnswer(String questionId);

    /**
     * 接收jsbridge返回的answer，以便本地进行缓存
     * Called by the js bridge.
     *
     * @param urlJson answer
     */
    void onGetAnswerResult(Answer urlJson);

    /**
     * HTML容器题目触发回调，用来扩展业务逻辑
     * @param questionId
     */
    void onPageLoaded(String questionId);

    /**
     * HTML容器触发校验信息回调
     * @param params
     */
    void onPageLoadedError(JSONObject params);

    /**
     * Called by the js bridge.
     * @param questionId，返回当前页面的题目题号
     */
    void onPlayerAnswerChanged(String questionId);
}
