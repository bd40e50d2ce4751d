package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** The marking of a user's answer to a question, part by part. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserQuestionMark implements Serializable {

    /** The marking of one part of the answer (one response of the question). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Sub implements Serializable {
        @JsonProperty("status")
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }



        @JsonProperty("response_id")
        private String responseId;

        public String getResponseId() {
            return responseId;
        }
    }

    /** A marker's comment on the answer: a text, or an audio (its address, its length in the extra info's JSON). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CommentVo implements Serializable {
        @JsonProperty("type")
        private String type;
        @JsonProperty("content")
        private String content;
        @JsonProperty("url")
        private String url;
        @JsonProperty("extra_info")
        private String extraInfo;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getExtraInfo() {
            return extraInfo;
        }
    }

    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("score")
    private float score;
    @JsonProperty("status")
    private int status;
    @JsonProperty("subs")
    private java.util.List<Sub> subs;

    public String getQuestionId() {
        return questionId;
    }

    public float getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public java.util.List<Sub> getSubs() {
        return subs;
    }

}
