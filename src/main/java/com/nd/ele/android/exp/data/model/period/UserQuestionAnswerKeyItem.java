package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserQuestionAnswerKeyItem {

    @JsonProperty("question")
    private com.nd.ele.android.exp.data.model.Question question;
    @JsonProperty("user_question_answer")
    private com.nd.ele.android.exp.data.model.UserAnswerInfo userQuestionAnswer;
    @JsonProperty("user_question_mark")
    private com.nd.ele.android.exp.data.model.UserQuestionMark userQuestionMark;

    public com.nd.ele.android.exp.data.model.Question getQuestion() {
        return question;
    }

    public com.nd.ele.android.exp.data.model.UserAnswerInfo getUserQuestionAnswer() {
        return userQuestionAnswer;
    }

    public com.nd.ele.android.exp.data.model.UserQuestionMark getUserQuestionMark() {
        return userQuestionMark;
    }

}
