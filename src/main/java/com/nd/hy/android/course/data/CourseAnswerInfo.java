package com.nd.hy.android.course.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * One answer to a question, sent with the short JSON keys id, qv, cs, ss and answer; the fields
 * marked JsonIgnore stay on the device and never appear in the JSON.
 */
public class CourseAnswerInfo
{

    @JsonProperty("id")
    private String questionId;

    @JsonProperty("qv")
    private int questionVersion;

    @JsonProperty("cs")
    private int costSecond;

    @JsonProperty("ss")
    private List<String> subAnswers;

    @JsonProperty("answer")
    private String answer;

    /**
     * Local-only bookkeeping: primaryId, examId, sessionId, userId, attachments and the submitted
     * flag are skipped by Jackson in both directions.
     */
    @JsonIgnore
    private long primaryId;

    @JsonIgnore
    private String examId;

    @JsonIgnore
    private String sessionId;

    @JsonIgnore
    private String userId;

    @JsonIgnore
    private List<CourseUserAnswerAttachment> attachmentList;

    @JsonIgnore
    private boolean submitted;

    /**
     * The condition is always false; the print is never reached at run time.
     */
    public CourseAnswerInfo()
    {
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * JsonIgnore keeps Jackson from treating this method or the count below as a property;
     * subAnswers is created lazily, so it stays null until the first call.
     */
    @JsonIgnore
    public void addSubAnswerInfo(String sqCode)
    {
        if (subAnswers == null)
        {
            subAnswers = new ArrayList<String>();
        }
        // Duplicates are kept and order is insertion order, e.g. adding "a", "a" gives two
        // entries.
        subAnswers.add(sqCode);
    }

    @JsonIgnore
    public int getSubAnswerInfoCount()
    {
        // Counts zero both when nothing was ever added and when subAnswers was set to null.
        return (subAnswers == null) ? 0 : subAnswers.size();
    }

    public String getQuestionId()
    {
        return questionId;
    }

    public void setQuestionId(String questionId)
    {
        this.questionId = questionId;
    }

    public int getQuestionVersion()
    {
        return questionVersion;
    }

    public void setQuestionVersion(int questionVersion)
    {
        this.questionVersion = questionVersion;
    }

    public int getCostSecond()
    {
        return costSecond;
    }

    public void setCostSecond(int costSecond)
    {
        this.costSecond = costSecond;
    }

    /**
     * May return null when no sub-answer was added or set; the list is returned as-is, so changes
     * to it change this object.
     */
    public List<String> getSubAnswers()
    {
        return subAnswers;
    }

    public void setSubAnswers(List<String> SubAnswers)
    {
        this.subAnswers = SubAnswers;
    }

    public String getAnswer()
    {
        return answer;
    }

    /**
     * The value lands in the field serialized under the key "answer".
     */
    public void setAnswer(String attachmentAnswer)
    {
        this.answer = attachmentAnswer;
    }

    public String getExamId()
    {
        return examId;
    }

    public void setExamId(String examId)
    {
        this.examId = examId;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public List<CourseUserAnswerAttachment> getAttachmentList()
    {
        return attachmentList;
    }

    public void setAttachmentList(List<CourseUserAnswerAttachment> attachmentList)
    {
        this.attachmentList = attachmentList;
    }

    public boolean getSubmitted()
    {
        return submitted;
    }

    public void setSubmitted(boolean submitted)
    {
        this.submitted = submitted;
    }

    public long getPrimaryId()
    {
        return primaryId;
    }

    public void setPrimaryId(long primaryId)
    {
        this.primaryId = primaryId;
    }

    @Override
    public String toString()
    {
        return "AnswerInfo{" + "questionId='" + questionId + '\'' + ", questionVersion=" + questionVersion + ", costSecond=" + costSecond
                + ", subAnswers=" + subAnswers + ", answer='" + answer + '\'' + ", primaryId=" + primaryId + ", examId='" + examId + '\''
                + ", sessionId='" + sessionId + '\'' + ", userId='" + userId + '\'' + ", attachmentList=" + attachmentList + ", submitted="
                + submitted + '}';
    }
}
