/*
 * Holds one online exam's definition as parsed from JSON by Jackson, which fills each private
 * field through its @JsonProperty name because the class has no setters. Scoring, timing, strategy
 * and visibility settings are read back through plain getters. A few accessors derive values:
 * attachment names are joined into one string, the two Boolean display flags default to true when
 * the JSON omits them, and the question-score flag is read through the analysis strategy. The
 * class is Serializable, so its nested Attachment type also implements Serializable, which lets a
 * whole instance be written out together with its attachment list.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.AnalysisStrategy;
import com.nd.ele.android.exp.data.model.AnswerConfig;
import com.nd.ele.android.exp.data.model.AnswerStrategy;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.RetrainingStrategy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 在线考试
 */
public class OnlineExam implements Serializable {

    /**
     * 0 线上
     */
    public static final int TYPE_ONLINE = 0;
    /**
     * 1 线下
     */
    public static final int TYPE_OFFLINE = 1;

    /**
     * id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 周期性考试id
     */
    @JsonProperty("periodic_exam_id")
    private String periodicExamId;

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
     * 及格模式
     */
    @JsonProperty("pass_model")
    private int passModel;

    /**
     * 及格正确率
     */
    @JsonProperty("pass_accuracy")
    private int passAccuracy;

    /**
     * 及格分数
     */
    @JsonProperty("pass_score")
    private int passScore;

    /**
     * 总分
     */
    @JsonProperty("total_score")
    private int totalScore;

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

    /**
     * The JSON key context_id maps here, but OnlineExamDetail.getContextId returns the periodic
     * session's context id, not this one.
     */
    @JsonProperty("context_id")
    private String contextId;

    /*
     * 项目id
     */
    @JsonProperty("project_id")
    private long projectId;
    /*
     * 考试类型 ONLINE=0/OFFLINE=1
     */
    @JsonProperty("sub_type")
    private int subType;

    /**
     * 考试地点
     */
    @JsonProperty("exam_area")
    private String examArea;

    /**
     * 附件列表
     */
    @JsonProperty("attachments")
    private List<Attachment> attachments;

    /**
     * 是否显示做题准备页
     */
    @JsonProperty("show_prepare_page")
    private Boolean showPreparePage;
    /**
     * 答案配置
     */
    @JsonProperty("answer_config")
    private AnswerConfig answerConfig;

    /**
     * 是否显示分数
     */
    @JsonProperty("show_score")
    private Boolean showScore;

    /**
     * Jackson calls this no-argument constructor to create the instance before it assigns the
     * annotated fields.
     */
    public OnlineExam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getId() {
        return id;
    }

    public String getPeriodicExamId() {
        return periodicExamId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getPassModel() {
        return passModel;
    }

    public int getPassAccuracy() {
        return passAccuracy;
    }

    public int getPassScore() {
        return passScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    /**
     * Start and end times stay the raw strings from the JSON; nothing in this class parses or
     * compares them.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public int getChance() {
        return chance;
    }

    public RetrainingStrategy getRetrainingStrategy() {
        return retrainingStrategy;
    }

    public AnswerStrategy getAnswerStrategy() {
        return answerStrategy;
    }

    public AnalysisStrategy getAnalysisStrategy() {
        return analysisStrategy;
    }

    /**
     * The backing field is named mMarkStrategy but binds to the JSON key mark_strategy through its
     * annotation, so renaming the field does not change the mapping.
     */
    public MarkStrategy getMarkStrategy() {
        return mMarkStrategy;
    }

    public ExamPaperStrategy getExamPaperStrategy() {
        return examPaperStrategy;
    }

    public PeriodConfig getPeriodConfig() {
        return periodConfig;
    }

    public long getAffiliatedOrgNode() {
        return affiliatedOrgNode;
    }

    public long getAffiliatedOrgRoot() {
        return affiliatedOrgRoot;
    }

    public VisibleConfig getVisibleConfig() {
        return visibleConfig;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getContextId() {
        return contextId;
    }

    public long getProjectId() {
        return projectId;
    }

    /**
     * Returns the raw sub_type value, to be compared with TYPE_ONLINE (0) or TYPE_OFFLINE (1). Any
     * other number from the JSON is returned unchanged and matches neither constant, and a missing
     * key reads as 0.
     */
    public int getSubType() {
        return subType;
    }

    public String getExamArea() {
        return examArea;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * Joins the attachment names, appending a newline after each one, and skips entries that are
     * null or have a null name. A null list gives null, while an empty list gives an empty string.
     * For example, attachments named a.pdf, a null entry, one with no name and b.doc yield a.pdf,
     * newline, b.doc, newline, so the result ends with a newline that callers must trim if they
     * don't want it.
     */
    public String getAttachmentNameStr() {
        if (attachments == null) {
            return null;
        }
        StringBuilder sbName = new StringBuilder();
        for (Attachment attachment : attachments) {
            if (attachment != null && attachment.getName() != null) {
                sbName.append(attachment.getName());
                sbName.append("\n");
            }
        }
        return sbName.toString();
    }

    /**
     * The field is a Boolean, so a missing show_prepare_page key can be told apart from an
     * explicit false. A missing value (null) is treated as true, so only an explicit false hides
     * the preparation page.
     */
    public boolean isShowPreparePage() {
        return showPreparePage == null ? true : showPreparePage;
    }

    public AnswerConfig getAnswerConfig() {
        return answerConfig;
    }

    /**
     * Uses the same null-means-true rule as isShowPreparePage, so only an explicit false in
     * show_score turns score display off. OnlineExamDetail.showScore relies on this default.
     */
    public boolean showScore() {
        return showScore == null ? true : showScore;
    }

    /**
     * Returns a Boolean rather than a boolean so callers can see three states: null when there is
     * no analysis strategy, otherwise whatever that strategy reports.
     */
    public Boolean isShowQuestionScore() {
        return analysisStrategy == null ? null : analysisStrategy.isShowQuestionScore();
    }

    /**
     * Serializable so that the attachment list does not make serialization of the enclosing
     * OnlineExam fail; only the name is mapped from each JSON attachment.
     */
    public static class Attachment implements Serializable {
        @JsonProperty("name")
        private String name;

        /**
         * Jackson creates each list element through this constructor before setting its name.
         */
        public Attachment() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getName() {
            return name;
        }
    }
}
