package com.nd.ele.android.exp.questionnaire.vp.editor;

import java.io.Serializable;

/**
 * 问卷调查 -- 编辑页配置对象：问卷 Id 与提交者的 uuid
 */
public class QuestionnaireEditorConfig implements Serializable {

    private final String mQuestionnaireId;
    private final String mUuid;

    public QuestionnaireEditorConfig(String questionnaireId, String uuid) {
        mQuestionnaireId = questionnaireId;
        mUuid = uuid;
    }
}
