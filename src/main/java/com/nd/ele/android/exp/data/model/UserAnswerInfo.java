package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/** A user's answer to one question as the answer service keeps it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAnswerInfo implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("cost_seconds")
    private int costSeconds;
    @JsonProperty("version")
    private int version;
    @JsonProperty("update_time")
    private long updateTime;
    @JsonProperty("subs")
    private List<Sub> subs;
    @JsonProperty("attachments")
    private List<Attachment> attachments;

    public String getId() {
        return id;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getCostSeconds() {
        return costSeconds;
    }

    public int getVersion() {
        return version;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public List<Sub> getSubs() {
        return subs;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    /** One part of the answer (JSON) with the user's own mark, if any. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Sub implements Serializable {

        @JsonProperty("answer")
        private String answer;
        @JsonProperty("attachments")
        private List<Attachment> attachments;
        @JsonProperty("is_mark_cando")
        private Boolean isMarkCando;

        public String getAnswer() {
            return answer;
        }

        public List<Attachment> getAttachments() {
            return attachments;
        }

        public Boolean isMarkCando() {
            return isMarkCando;
        }
    }

    /** A file attached to the answer and its upload state. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Attachment implements Serializable {

        @JsonProperty("id")
        private String id;
        @JsonProperty("type")
        private String type;
        @JsonProperty("name")
        private String name;
        @JsonProperty("url")
        private String url;
        @JsonProperty("status")
        private int status;
        @JsonProperty("percent")
        private int percent;
        @JsonProperty("verify_code")
        private String verifyCode;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getStatus() {
            return status;
        }

        public int getPercent() {
            return percent;
        }

        public String getVerifyCode() {
            return verifyCode;
        }
    }
}
