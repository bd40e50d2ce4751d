package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserExamSessionAnswerKey {

    @JsonProperty("paper")
    private com.nd.ele.android.exp.data.model.Paper paper;
    @JsonProperty("user_question_answer_keys")
    private java.util.List<UserQuestionAnswerKeyItem> userQuestionAnswerKeys;

    public com.nd.ele.android.exp.data.model.Paper getPaper() {
        return paper;
    }

    public java.util.List<UserQuestionAnswerKeyItem> getUserQuestionAnswerKeys() {
        return userQuestionAnswerKeys;
    }

}
