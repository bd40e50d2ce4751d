package com.nd.ele.android.exp.questionnaire.vp.result;

import java.io.Serializable;

/**
 * 问卷调查 -- 结果页配置对象
 * Use builder
 */
public class QuestionnaireResultConfig implements Serializable {

    private String mSessionId;
    private String mQuestionnaireId;
    private String mQuestionnaireName;

    public static class Builder {
        private String mSessionId;
        private String mQuestionnaireId;
        private String mQuestionnaireName;

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setQuestionnaireId(String questionnaireId) {
            mQuestionnaireId = questionnaireId;
            return this;
        }

        public Builder setQuestionnaireName(String questionnaireName) {
            mQuestionnaireName = questionnaireName;
            return this;
        }

        public QuestionnaireResultConfig build() {
            QuestionnaireResultConfig config = new QuestionnaireResultConfig();
            config.mSessionId = mSessionId;
            config.mQuestionnaireId = mQuestionnaireId;
            config.mQuestionnaireName = mQuestionnaireName;
            return config;
        }
    }
}
