package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * How an exam is answered: single_response shows one question at a time; mark_cando lets the
 * user mark a subjective answer right or wrong; the settings of some question types.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerConfig implements Serializable {

    @JsonProperty("single_response")
    private boolean singleResponse;
    @JsonProperty("mark_cando")
    private boolean markCando;
    @JsonProperty("question_type_config")
    private QuestionTypeConfig questionTypeConfig;

    public boolean isSingleResponse() {
        return singleResponse;
    }

    public boolean isMarkCando() {
        return markCando;
    }

    public QuestionTypeConfig getQuestionTypeConfig() {
        return questionTypeConfig;
    }

    /** Settings of the spoken English (en oral) and pronunciation (pr) question types. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class QuestionTypeConfig implements Serializable {

        @JsonProperty("en_oral")
        private EnOralConfig enOralConfig;
        @JsonProperty("pr")
        private PrConfig prConfig;

        public EnOralConfig getEnOralConfig() {
            return enOralConfig;
        }

        public PrConfig getPrConfig() {
            return prConfig;
        }

        /** Spoken English settings (read by the oral player, not in the build). */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class EnOralConfig implements Serializable {
        }

        /** Pronunciation settings (read by the oral player, not in the build). */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class PrConfig implements Serializable {
        }
    }

    @JsonProperty("attachment_upload_time_limit")
    private int attachmentUploadTimeLimit;

    public int getAttachmentUploadTimeLimit() {
        return attachmentUploadTimeLimit;
    }

}
