/*
 * Holds a periodic exam definition bound by Jackson from JSON, with scoring, timing, strategy,
 * period and visibility settings read through plain getters. It mirrors much of OnlineExam but
 * keeps the pass and total scores as float instead of int. It also adds the count of enabled
 * sessions and the next session's start time. Because it is Serializable, writing an instance out
 * also requires its field types, such as PeriodConfig, to be Serializable.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.AnalysisStrategy;
import com.nd.ele.android.exp.data.model.AnswerStrategy;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.RetrainingStrategy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 周期性考试
 */
public class PeriodicExam implements Serializable {
    /**
     * id
     */
    @JsonProperty("id")
    private String id;
    /**
     * 名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 封面
     */
    @JsonProperty("cover")
    private String cover;

    /**
     * 封面路径
     */
    @JsonProperty("cover_url")
    private String coverUrl;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 及格分数
     */
    @JsonProperty("pass_score")
    private float passScore;

    /**
     * 总分
     */
    @JsonProperty("total_score")
    private float totalScore;

    /**
     * 开始时间
     */
    @JsonProperty("start_time")
    private String startTime;
    /**
     * 结束时间
     */
    @JsonProperty("end_time")
    private String endTime;

    /**
     * 答题时间
     */
    @JsonProperty("answer_time")
    private long answerTime;

    /**
     * 考试次数
     */
    @JsonProperty("chance")
    private int chance;
    /**
     * 再训练策略
     */
    @JsonProperty("retraining_strategy")
    private RetrainingStrategy retrainingStrategy;

    /**
     * 答题策略
     */
    @JsonProperty("answer_strategy")
    private AnswerStrategy answerStrategy;

    /**
     * 分析策略
     */
    @JsonProperty("analysis_strategy")
    private AnalysisStrategy analysisStrategy;

    /**
     * 阅卷策略
     */
    @JsonProperty("mark_strategy")
    private MarkStrategy mMarkStrategy;
    /**
     * 考试配置策略
     */
    @JsonProperty("exam_paper_strategy")
    private ExamPaperStrategy examPaperStrategy;
    /**
     * 考试周期配置
     */
    @JsonProperty("period_config")
    private PeriodConfig periodConfig;
    /**
     * 适用组织根id
     */
    @JsonProperty("affiliated_org_root")
    private long affiliatedOrgRoot;

    /**
     * 适用组织类型id
     */
    @JsonProperty("affiliated_org_node")
    private long affiliatedOrgNode;

    /**
     * 可视范围
     */
    @JsonProperty(value = "visible_config")
    private VisibleConfig visibleConfig;

    /**
     * 是否启用
     */
    @JsonProperty("enable")
    private boolean enable;

    /**
     * 问题总数
     */
    @JsonProperty("question_number")
    private int questionNumber;

    /**
     * 创建用户id
     */
    @JsonProperty("create_user")
    private long createUser;

    /**
     * 创建时间
     */
    @JsonProperty("create_time")
    private String createTime;

    /**
     * 修改用户id
     */
    @JsonProperty("update_user")
    private long updateUser;
    /**
     * 修改时间
     */
    @JsonProperty("update_time")
    private String updateTime;

    /*
     * 项目id
     */
    @JsonProperty("project_id")
    private long projectId;
    /*
     * 启用的场次数
     */
    @JsonProperty("enabled_session_count")
    private int enabledSessionCount;

    /**
     * Kept as the raw string from the JSON, like the other time fields, with no parsing here.
     */
    @JsonProperty("next_session_start_time")
    private String nextSessionStartTime;

    /**
     * The exam-level context id from context_id; the detail classes read the session's context id
     * instead.
     */
    @JsonProperty("context_id")
    private String contextId;

    /**
     * Jackson calls this no-argument constructor and then assigns the annotated private fields
     * directly.
     */
    public PeriodicExam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Because the field is a primitive int, a missing enabled_session_count reads as 0 rather than
     * null.
     */
    public int getEnabledSessionCount() {
        return enabledSessionCount;
    }

    /**
     * Returns answer_time as received; no unit conversion happens here.
     */
    public long getAnswerTime() {
        return answerTime;
    }


    /**
     * Backed by mMarkStrategy, which binds to the JSON key mark_strategy; the field name does not
     * affect the mapping.
     */
    public MarkStrategy getMarkStrategy() {
        return mMarkStrategy;
    }

    public String getDescription() {
        return description;
    }

    public AnalysisStrategy getAnalysisStrategy() {
        return analysisStrategy;
    }

    public String getCover() {
        return cover;
    }
    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public long getProjectId() {
        return projectId;
    }

    /**
     * A missing enable key reads as false, because the field is a primitive boolean.
     */
    public boolean isEnable() {
        return enable;
    }

    public AnswerStrategy getAnswerStrategy() {
        return answerStrategy;
    }

    /**
     * Returned as a float, unlike the int in OnlineExam, so a fractional total such as 99.5 keeps
     * its fraction here.
     */
    public float getTotalScore() {
        return totalScore;
    }

    public String getId() {
        return id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getChance() {
        return chance;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Also a float; compare it with getTotalScore of this same type rather than with OnlineExam's
     * int scores.
     */
    public float getPassScore() {
        return passScore;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public String getNextSessionStartTime() {
        return nextSessionStartTime;
    }

    public ExamPaperStrategy getExamPaperStrategy() {
        return examPaperStrategy;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Null when the JSON has no period_config; otherwise PeriodConfig.getType tells which repeat
     * type was set.
     */
    public PeriodConfig getPeriodConfig() {
        return periodConfig;
    }

    public String getName() {
        return name;
    }

    public VisibleConfig getVisibleConfig() {
        return visibleConfig;
    }


    public String getContextId() {
        return contextId;
    }

    public long getCreateUser() {
        return createUser;
    }

}
