/*
 * Groups four parts of one online exam response under their JSON keys: the session object, the
 * exam object, this user's OnlineExamSessionUserVo summary, and a page of the user's exam sessions
 * in a PagerContainer. Jackson fills each nested object through its own type's mapping, and a key
 * missing from the JSON leaves that field null.
 */
package com.nd.ele.android.exp.data.model.online;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 在线考试会话
 */
public class OnlineExamSessionWithUserExamSession {

    /**
     * 在线考试对象
     */
    @JsonProperty("online_exam_session_vo")
    private OnlineExamSessionVo onlineExamSessionVo;

    /**
     * 考试对象
     */
    @JsonProperty("exam_vo")
    private OnlineExam examVo;

    /**
     * 在线考试与用户关系对象
     */
    @JsonProperty("online_exam_session_user_vo")
    private OnlineExamSessionUserVo onlineExamSessionUserVo;

    /**
     * 用户考试会话列表
     */
    @JsonProperty("user_exam_session_vo_pager_result")
    private PagerContainer<UserExamSession> userExamSessionList;

    /**
     * The public no-arg constructor lets Jackson instantiate this type before setting its fields.
     */
    public OnlineExamSessionWithUserExamSession() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setOnlineExamSessionVo(OnlineExamSessionVo onlineExamSessionVo) {
        this.onlineExamSessionVo = onlineExamSessionVo;
    }

    public void setExamVo(OnlineExam examVo) {
        this.examVo = examVo;
    }

    public void setOnlineExamSessionUserVo(OnlineExamSessionUserVo onlineExamSessionUserVo) {
        this.onlineExamSessionUserVo = onlineExamSessionUserVo;
    }

    public void setUserExamSessionList(PagerContainer<UserExamSession> userExamSessionList) {
        this.userExamSessionList = userExamSessionList;
    }

    public OnlineExamSessionVo getOnlineExamSessionVo() {
        return onlineExamSessionVo;
    }

    public OnlineExam getExamVo() {
        return examVo;
    }

    public OnlineExamSessionUserVo getOnlineExamSessionUserVo() {
        return onlineExamSessionUserVo;
    }

    /**
     * Returns the pager wrapper read from user_exam_session_vo_pager_result, not a plain list, and
     * null when that key is absent.
     */
    public PagerContainer<UserExamSession> getUserExamSessionList() {
        return userExamSessionList;
    }
}
