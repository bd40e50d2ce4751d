/*
 * Gathers what a detail response returns about a periodic online exam for the current user: the
 * exam definition, the current and next sessions, the user's session records and counts, ranking
 * and module settings, and pass data, all bound by Jackson from JSON keys. One integer status
 * drives the isBeforeExam, isNormal, isContinue and isExamEnd predicates, each of which tests
 * fixed codes, and a setter lets callers change that status after loading. Convenience getters
 * reach into the nested session and OnlineExam objects and return null, false or true when a link
 * is missing, so callers need not check each level.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.PassRule;
import com.nd.ele.android.exp.data.model.RankConfig;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMarkStat;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class OnlineExamDetail implements Serializable {

    /**
     * 考试记录
     */
    @JsonProperty("periodic_exam_session")
    private PeriodicExamSession periodicExamSession;

    /**
     * 在线考试信息
     */
    @JsonProperty("online_exam")
    private OnlineExam onlineExam;

    /**
     * 周期性考试
     */
    @JsonProperty("periodic_exam")
    private PeriodicExam periodicExam;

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
     * 下一个用户考试session
     */
    @JsonProperty("next_user_exam_session")
    private UserExamSession nextUserExamSession;

    /**
     * 排名配置
     */
    @JsonProperty("rank_configs")
    private List<RankConfig> rankConfigs;

    /**
     * 周期性考试会话用户
     */
    @JsonProperty("periodic_exam_session_user")
    private PeriodicExamSessionUser periodicExamSessionUser;

    /**
     * 考试模块配置
     */
    @JsonProperty("module_settings")
    private List<NewModuleSetting> moduleSettings;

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
     * 平均分
     */
    @JsonProperty("avg_score")
    private double avgScore;

    /**
     * 用户参与考试次数
     */
    @JsonProperty("user_has_session_count")
    private int userHasSessionCount;

    /**
     * 用户通过的考试次数
     */
    @JsonProperty("user_passed_session_count")
    private int userPassedSessionCount;

    /**
     * 是否需要报名
     */
    @JsonProperty("need_enroll")
    private boolean needEnroll;


    /**
     * 是否启用及格规则(true 启用)
     */
    @JsonProperty("enable_pass_rule")
    private boolean enablePassRule;


    /**
     * 及格规则
     */
    @JsonProperty("pass_rule")
    private PassRule passRule;


    /**
     * 是否通过
     */
    @JsonProperty("passed")
    private Boolean passed;

    /**
     * Declared as a raw HashMap, so keys and values come back as whatever Jackson builds for the
     * JSON object, and callers must cast them.
     */
    @JsonProperty("biz_view_config")
    private HashMap bizViewConfig;

    /**
     * 是否显示答错题
     */
    @JsonProperty("show_wrong_question")
    private boolean showWrongQuestion;

    /**
     * 是否显示历史会话 show_history_session
     */
    @JsonProperty("show_history_session")
    private boolean showHistorySession;

    /**
     * 是否订阅了考试 enable_subscribe_exam_remind
     */
    @JsonProperty("enable_subscribe_exam_remind")
    private boolean enableSubscribeExamRemind;

    /**
     * 统计个人每次答题结果信息
     */
    @JsonProperty("user_paper_mark_stat_vo")
    private UserPaperMarkStat userPaperMarkStat;

    /**
     * 分享链接配置 share_link
     */
    @JsonProperty("share_link")
    private ShareLink shareLink;

    /**
     * Jackson creates the object through this no-argument constructor before filling the annotated
     * fields.
     */
    public OnlineExamDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean isShowHistorySession() {
        return showHistorySession;
    }

    public boolean isEnableSubscribeExamRemind() {
        return enableSubscribeExamRemind;
    }

    /**
     * Updates only the local flag; nothing in this class sends the change anywhere.
     */
    public void setEnableSubscribeExamRemind(boolean enableSubscribeExamRemind) {
        this.enableSubscribeExamRemind = enableSubscribeExamRemind;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public int getUserHasSessionCount() {
        return userHasSessionCount;
    }

    public int getUserPassedSessionCount() {
        return userPassedSessionCount;
    }


    public boolean isEnablePassRule() {
        return enablePassRule;
    }

    /**
     * Replacing the session also changes what getExamId and getContextId return, because both read
     * through this field.
     */
    public void setPeriodicExamSession(PeriodicExamSession periodicExamSession) {
        this.periodicExamSession = periodicExamSession;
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

    /**
     * Changing the status moves the object between the predicate groups below, since each
     * predicate reads this field on every call.
     */
    public void setPeriodicExamUserStatus(int periodicExamUserStatus) {
        this.periodicExamUserStatus = periodicExamUserStatus;
    }

    /**
     * 考试是否结束
     */
    public boolean isExamEnd() {
        // True only for status 6, a code that none of the other predicates test.
        return 6 == periodicExamUserStatus;
    }

    public String getServerTime() {
        return serverTime;
    }

    public OnlineExam getOnlineExam() {
        return onlineExam;
    }

    public boolean isNeedEnroll() {
        return needEnroll;
    }

    /**
     * 考试正常
     */
    public boolean isNormal() {
        // Codes 2 and 4 both count as normal. The code sets of the four predicates don't overlap,
        // and a status outside 1 to 6, such as 0 from a missing key, makes all of them false.
        return periodicExamUserStatus == 4 || periodicExamUserStatus == 2;
    }

    /**
     * 考试还未开始
     */
    public boolean isBeforeExam() {
        // Codes 1 and 5 both count as not yet started; for example, status 5 gives true here and
        // false in isNormal, isContinue and isExamEnd.
        return periodicExamUserStatus == 1 || periodicExamUserStatus == 5;
    }

    /**
     * 考试继续中
     */
    public boolean isContinue() {
        return periodicExamUserStatus == 3;
    }

    public List<NewModuleSetting> getModuleSettings() {
        return moduleSettings;
    }

    public List<RankConfig> getRankConfigs() {
        return rankConfigs;
    }

    public boolean isShowWrongQuestion() {
        return showWrongQuestion;
    }

    public HashMap getBizViewConfig() {
        return bizViewConfig;
    }

    public PassRule getPassRule() {
        return passRule;
    }

    /**
     * Returns a Boolean, so null means the JSON had no passed value, which differs from an
     * explicit false.
     */
    public Boolean getPassed() {
        return passed;
    }

    public UserPaperMarkStat getUserPaperMarkStat() {
        return userPaperMarkStat;
    }

    /**
     * Walks from periodicExamSession to its Exam and returns that exam's id, or null if either is
     * missing; it does not fall back to the OnlineExam id.
     */
    public String getExamId() {
        if (periodicExamSession != null) {
            PeriodicExamSession.Exam exam = periodicExamSession.getExam();
            if (exam != null) {
                return exam.getId();
            }
        }
        return null;
    }

    public String getExamName() {
        return onlineExam != null ? onlineExam.getName() : null;
    }

    /**
     * False when onlineExam or its answer config is missing; otherwise the answer config decides.
     */
    public boolean isSingleResponse() {
        return onlineExam != null && onlineExam.getAnswerConfig() != null
                ? onlineExam.getAnswerConfig().isSingleResponse() : false;
    }

    /**
     * With no onlineExam the score is shown. Otherwise OnlineExam.showScore applies, which is also
     * true unless show_score is explicitly false.
     */
    public boolean showScore() {
        return onlineExam == null ? true : onlineExam.showScore();
    }

    /**
     * Taken from the current periodic session, not from the OnlineExam's own context_id, and null
     * when there is no session.
     */
    public String getContextId() {
        return periodicExamSession == null ? null : periodicExamSession.getContextId();
    }

    /**
     * True only when the analysis strategy value is nonzero. A missing onlineExam or analysis
     * strategy throws a NullPointerException that is caught and turned into false, so callers
     * cannot tell a strategy of 0 from an absent strategy.
     */
    public boolean canAnalyse() {
        boolean canAnalyse = false;
        try {
            canAnalyse = onlineExam.getAnalysisStrategy().getStrategy() != 0;
        } catch (NullPointerException e) {
            canAnalyse = false;
        }
        return canAnalyse;
    }

    public void setUserExamSession(UserExamSession userExamSession) {
        this.userExamSession = userExamSession;
    }

    public UserExamSession getNextUserExamSession() {
        return nextUserExamSession;
    }

    public ShareLink getShareLink() {
        return shareLink;
    }
}
