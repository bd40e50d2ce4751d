/*
 * Holds one user's exam session result as read from JSON. Jackson maps each snake_case key named
 * in a @JsonProperty annotation onto the matching private field. No setters are declared, so
 * callers can only read the values through the getters. Besides counts, scores and time strings,
 * it nests the paper, the exam and a periodic exam session object. toLocalLog turns a subset of
 * the fields into a one-line text for logging.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionVo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ResultUserExamSession implements Serializable {
    /**
     * The JSON key "id" lands in userExamSessionId, so a search for "id" in the payload maps here
     * and not to a field named id.
     */
    @JsonProperty("id")
    private String userExamSessionId;
    /**
     * A primitive long, so a missing user_id key leaves it at 0 rather than null.
     */
    @JsonProperty("user_id")
    private long userId;

    // 试卷 ID
    @JsonProperty("paper_id")
    private String paperId;

    // 考试 ID
    @JsonProperty("exam_id")
    private String examId;

    // 成绩
    @JsonProperty("score")
    private float score;

    // 是否及格
    @JsonProperty("passed")
    private boolean passed;

    // 总题目数
    @JsonProperty("total_question_number")
    private int totalQuestionNumber;

    // 答题数
    @JsonProperty("answer_question_number")
    private int answerQuestionNumber;

    // 连对题数
    @JsonProperty("continuous_correct_question_number")
    private int continuousCorrectQuestionNumber;

    // 正确题数
    @JsonProperty("correct_question_number")
    private int correctQuestionNumber;

    // 用户答题时间，单位秒 没有重新设置答卷，只包含考试时间， 已经重新设置过答卷，包含考试+重考时间
    @JsonProperty("cost_time")
    private long costTime;

    // 用户首次提交考试用时，单位：秒
    @JsonProperty("fix_cost_time")
    private long fixCostTime;

    // 创建时间是首次开始考试时间
    @JsonProperty("create_time")
    private String createTime;

    // 提交时间，没有提交，该字段为空
    @JsonProperty("submit_time")
    private String submitTime;

    // 评卷时间
    @JsonProperty("scored_time")
    private String scoredTime;

    // 修改时间
    @JsonProperty("update_time")
    private String updateTime;

    // 用户试卷答案 ID，没提交该字段为空
    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;

    // 用户试卷评分 ID，没提交系统未评卷该字段为空
    @JsonProperty("user_paper_mark_id")
    private String userPaperMarkId;

    // 阅卷时间
    @JsonProperty("mark_time")
    private String markTime;

    // 正确率
    @JsonProperty("accuracy")
    private int accuracy;

    // 试卷只读信息
    @JsonProperty("paper")
    private Paper paper;

    // 客观题分数
    @JsonProperty("objective_score")
    private Float objectiveScore;

    // 主观题分数
    @JsonProperty("subjective_score")
    private Float subjectiveScore;

    //考试状态
    @JsonProperty("status")
    private int status;

    // 周期考试场次对象
    @JsonProperty("periodic_exam_session_vo")
    private PeriodicExamSessionVo periodicExamSessionVo;

    // 考试对象
    @JsonProperty("exam_vo")
    private Exam exam;


    public String getMarkTime() {
        return markTime;
    }

    /**
     * Returned exactly as received; this class never derives it from correctQuestionNumber and
     * totalQuestionNumber.
     */
    public int getAccuracy() {
        return accuracy;
    }

    public String getUserExamSessionId() {
        return userExamSessionId;
    }

    public long getUserId() {
        return userId;
    }

    public String getExamId() {
        return examId;
    }

    public String getPaperId() {
        return paperId;
    }

    /**
     * Null when the payload has no paper object, because nothing here creates a default Paper.
     */
    public Paper getPaper() {
        return paper;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A primitive, so a missing or null score reads as 0, which looks the same as a real zero.
     * Compare getObjectiveScore and getSubjectiveScore, which are Float and stay null.
     */
    public float getScore() {
        return score;
    }

    public boolean isPassed() {
        return passed;
    }

    public int getTotalQuestionNumber() {
        return totalQuestionNumber;
    }

    public int getAnswerQuestionNumber() {
        return answerQuestionNumber;
    }

    public int getContinuousCorrectQuestionNumber() {
        return continuousCorrectQuestionNumber;
    }

    public int getCorrectQuestionNumber() {
        return correctQuestionNumber;
    }

    /**
     * After a retake this can exceed getFixCostTime. For example, a 600 s first attempt plus a 300
     * s retake gives costTime 900 while fixCostTime stays 600.
     */
    public long getCostTime() {
        return costTime;
    }

    public long getFixCostTime() {
        return fixCostTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Times are kept as raw strings; no parsing or format check happens in this class.
     */
    public String getSubmitTime() {
        return submitTime;
    }

    public String getScoredTime() {
        return scoredTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public String getUserPaperMarkId() {
        return userPaperMarkId;
    }

    /**
     * Boxed Float, so callers must check for null before unboxing, or a NullPointerException
     * follows.
     */
    public Float getObjectiveScore() {
        return objectiveScore;
    }

    public Float getSubjectiveScore() {
        return subjectiveScore;
    }

    /**
     * Null when the payload has no periodic_exam_session_vo, as for a session that is not part of
     * a periodic exam.
     */
    public PeriodicExamSessionVo getPeriodicExamSessionVo() {
        return periodicExamSessionVo;
    }

    public Exam getExam() {
        return exam;
    }

    /**
     * Jackson needs this no-argument constructor to create the object before it writes the fields.
     */
    public ResultUserExamSession() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Leaves out userId, examId and the nested paper, exam and periodic objects. A null string
     * prints as 'null' inside quotes, which cannot be told apart from the literal text "null". A
     * null Float prints as null.
     */
    public String toLocalLog() {
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("userExamSessionId='").append(userExamSessionId).append('\'');
        sb.append(", paperId='").append(paperId).append('\'');
        sb.append(", status=").append(status);
        sb.append(", score=").append(score);
        sb.append(", passed=").append(passed);
        sb.append(", totalQuestionNumber=").append(totalQuestionNumber);
        sb.append(", answerQuestionNumber=").append(answerQuestionNumber);
        sb.append(", continuousCorrectQuestionNumber=").append(continuousCorrectQuestionNumber);
        sb.append(", correctQuestionNumber=").append(correctQuestionNumber);
        sb.append(", costTime=").append(costTime);
        sb.append(", fixCostTime=").append(fixCostTime);
        sb.append(", createTime='").append(createTime).append('\'');

        sb.append(", submitTime='").append(submitTime).append('\'');
        sb.append(", scoredTime='").append(scoredTime).append('\'');
        sb.append(", updateTime='").append(updateTime).append('\'');
        sb.append(", userPaperAnswerId='").append(userPaperAnswerId).append('\'');
        sb.append(", userPaperMarkId='").append(userPaperMarkId).append('\'');
        sb.append(", markTime='").append(markTime).append('\'');
        sb.append(", accuracy=").append(accuracy);
        sb.append(", objectiveScore=").append(objectiveScore);
        sb.append(", subjectiveScore=").append(subjectiveScore);
        sb.append('}');
        return sb.toString();
    }
}
