/*
 * Bundles a periodic exam with the user's current and next sessions, session records and the
 * server time, all bound by Jackson from JSON. Its status predicates test the same codes as the
 * matching ones in OnlineExamDetail, and its context id is taken from the current session.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PeriodicExamDetail {

    /**
     * 周期性考试
     */
    @JsonProperty("periodic_exam")
    private PeriodicExam periodicExam;

    /**
     * 考试记录
     */
    @JsonProperty("periodic_exam_session")
    private PeriodicExamSession periodicExamSession;

    /**
     * 考试历史
     */
    @JsonProperty("user_exam_session")
    private UserExamSession userExamSession;

    /**
     * 用户当前考试得分最高的会话
     */
    @JsonProperty("highest_score_user_exam_session")
    private UserExamSession highestScoreUserExamSession;

    /**
     * 下一次考试
     */
    @JsonProperty("next_periodic_exam_session")
    private PeriodicExamSession nextPeriodicExamSession;

    /**
     * 周期性考试会话用户
     */
    @JsonProperty("periodic_exam_session_user")
    private PeriodicExamSessionUser periodicExamSessionUser;

    /**
     * 服务器时间
     */
    @JsonProperty("server_time")
    private String serverTime;

    /**
     * 用户周期性考试状态
     */
    @JsonProperty(value = "periodic_exam_user_status")
    private int periodicExamUserStatus;

    /**
     * Jackson creates the object through this no-argument constructor before filling its fields.
     */
    public PeriodicExamDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public PeriodicExam getPeriodicExam() {
        return periodicExam;
    }

    public PeriodicExamSession getPeriodicExamSession() {
        return periodicExamSession;
    }

    public PeriodicExamSessionUser getPeriodicExamSessionUser() {
        return periodicExamSessionUser;
    }

    public UserExamSession getUserExamSession() {
        return userExamSession;
    }

    public UserExamSession getHighestScoreUserExamSession() {
        return highestScoreUserExamSession;
    }

    public PeriodicExamSession getNextPeriodicExamSession() {
        return nextPeriodicExamSession;
    }

    public int getPeriodicExamUserStatus() {
        return periodicExamUserStatus;
    }

    public String getServerTime() {
        return serverTime;
    }

    /**
     * 考试正常
     */
    public boolean isNormal() {
        // True for codes 2 and 4, the same test as OnlineExamDetail.isNormal; a missing status
        // reads as 0 and gives false.
        return periodicExamUserStatus == 4 || periodicExamUserStatus == 2;
    }

    /**
     * 考试继续中
     */
    public boolean isContinue() {
        // True only for code 3, so it never overlaps isNormal.
        return periodicExamUserStatus == 3;
    }

    /**
     * Null when there is no current session; the PeriodicExam's own context_id is not consulted.
     */
    public String getContextId() {
        return periodicExamSession == null ? null : periodicExamSession.getContextId();
    }
}
