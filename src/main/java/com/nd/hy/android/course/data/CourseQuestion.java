package com.nd.hy.android.course.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * A question as read from JSON keyed id, version, complex_body, question_type, sub_items and
 * complex_explain; Serializable, so every field type, including SubQuestion, must stay
 * serializable.
 */
public class CourseQuestion implements Serializable
{

    @JsonProperty("id")
    private String questionId;

    @JsonProperty("version")
    private int version;

    @JsonProperty("complex_body")
    private String complexBody;

    @JsonProperty("question_type")
    private int questionType;

    @JsonProperty("sub_items")
    private List<SubQuestion> subQuestions;

    @JsonProperty("complex_explain")
    private String complexExplain;

    /**
     * The condition is always false, so the constructor does nothing else; Jackson needs this
     * no-argument form.
     */
    public CourseQuestion()
    {
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Lists are stored by reference, not copied, so later changes by the caller show through.
     */
    public CourseQuestion(String questionId, int version, String complexBody, int questionType, List<SubQuestion> subQuestions, String complexExplain)
    {
        this.questionId = questionId;
        this.version = version;
        this.complexBody = complexBody;
        this.questionType = questionType;
        this.subQuestions = subQuestions;
        this.complexExplain = complexExplain;
    }

    /**
     * Returns zero when sub_items was absent or null, so callers need no null check.
     */
    public int getSubQuestionSize()
    {
        return subQuestions == null ? 0 : subQuestions.size();
    }

    public String getQuestionId()
    {
        return questionId;
    }

    public void setQuestionId(String questionId)
    {
        this.questionId = questionId;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public String getComplexBody()
    {
        return complexBody;
    }

    public void setComplexBody(String complexBody)
    {
        this.complexBody = complexBody;
    }

    public int getQuestionType()
    {
        return questionType;
    }

    public void setQuestionType(int questionType)
    {
        this.questionType = questionType;
    }

    /**
     * May be null when sub_items was missing from the JSON.
     */
    public List<SubQuestion> getSubQuestions()
    {
        return subQuestions;
    }

    public void setSubQuestions(List<SubQuestion> subQuestions)
    {
        this.subQuestions = subQuestions;
    }

    public String getComplexExplain()
    {
        return complexExplain;
    }

    public void setComplexExplain(String complexExplain)
    {
        this.complexExplain = complexExplain;
    }

    @Override
    public String toString()
    {
        // complexExplain is left out of this text.
        return "Question{" + "questionId='" + questionId + '\'' + ", version=" + version + ", complexBody='" + complexBody + '\'' + ", questionType="
                + questionType + ", subQuestions=" + subQuestions + '}';
    }

    /**
     * 子题
     */
    public static class SubQuestion implements Serializable
    {
        /**
         * One sub-item of a question, read from the sub_items array.
         */
        @JsonProperty("question_type")
        private int questionType;

        @JsonProperty("body")
        private String body;

        @JsonProperty("options")
        private List<String> options;

        @JsonProperty("score")
        private float score;

        @JsonProperty("answer")
        private String answer;

        @JsonProperty("explain")
        private String explain;

        /**
         * sqCode and the standard score list are never read from or written to JSON; they are only
         * filled through the setters or the full constructor.
         */
        @JsonIgnore
        private String sqCode;

        @JsonIgnore
        private List<CourseStandardScoreInfo> standardScoreInfoList;

        /**
         * The false branch never runs; this constructor exists so Jackson can build the object.
         */
        public SubQuestion()
        {
            if (Boolean.FALSE)
            {
                System.out.println(ImAppFix.class);
            }
        }

        public SubQuestion(int questionType, String body, List<String> options, float score, String answer, String explain, String sqCode,
                List<CourseStandardScoreInfo> standardScoreInfoList)
        {
            this.questionType = questionType;
            this.body = body;
            this.options = options;
            this.score = score;
            this.answer = answer;
            this.explain = explain;
            this.sqCode = sqCode;
            this.standardScoreInfoList = standardScoreInfoList;
        }

        public int getQuestionType()
        {
            return questionType;
        }

        public void setQuestionType(int questionType)
        {
            this.questionType = questionType;
        }

        public String getBody()
        {
            return body;
        }

        public void setBody(String body)
        {
            this.body = body;
        }

        public List<String> getOptions()
        {
            return options;
        }

        public void setOptions(List<String> options)
        {
            this.options = options;
        }

        /**
         * A float read from the "score" key; it stays 0.0 when the key is absent.
         */
        public float getScore()
        {
            return score;
        }

        public void setScore(float score)
        {
            this.score = score;
        }

        public String getAnswer()
        {
            return answer;
        }

        public void setAnswer(String answer)
        {
            this.answer = answer;
        }

        public String getExplain()
        {
            return explain;
        }

        public void setExplain(String explain)
        {
            this.explain = explain;
        }

        public String getSqCode()
        {
            return sqCode;
        }

        public void setSqCode(String sqCode)
        {
            this.sqCode = sqCode;
        }

        public List<CourseStandardScoreInfo> getStandardScoreInfoList()
        {
            return standardScoreInfoList;
        }

        public void setStandardScoreInfoList(List<CourseStandardScoreInfo> standardScoreInfoList)
        {
            this.standardScoreInfoList = standardScoreInfoList;
        }

        @Override
        public String toString()
        {
            // answer, explain, sqCode and the score list are left out of this text.
            return "SubQuestion{" + "questionType=" + questionType + ", body='" + body + '\'' + ", options=" + options + ", score=" + score + '}';
        }
    }
}
