package com.nd.sdp.courseware.exercisemaster.inf;

/**
 * HTML容器事件监听器
 *
 */
public interface IExerciseEventListener {
    /**
     * html容器事件触发回调
     * @param type      事件类型（目前支持视频，全屏 切换）
     * @param caseType  简体  {@link com.nd.sdp.courseware.exercisemaster.constant.CustomEvent#CASE_TYPE_ERROR}
     *                  繁体  {@link com.nd.sdp.courseware.exercisemaster.constant.CustomEvent#CASE_TYPE_HIGHLIGHT}
     */
    void triggerEventCallback(String type, String caseType);
}
