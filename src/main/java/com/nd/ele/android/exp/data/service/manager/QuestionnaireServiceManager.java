/*
 * Performs create, update, get and delete on questionnaires through the API object returned by
 * BaseManager's getQuestionnaireServiceApi(). All four return the API's Observable of
 * QuestionnaireVo unchanged, including delete.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireVo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

/**
 * 问卷存储API
 */
public class QuestionnaireServiceManager extends BaseManager implements DataLayer.QuestionnaireServiceService {

    public QuestionnaireServiceManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<QuestionnaireVo> createQuestionnaire(QuestionnaireParam param) {
        return getQuestionnaireServiceApi().createQuestionnaire(param);
    }

    @Override
    public Observable<QuestionnaireVo> updateQuestionnaire(String questionnaireId, QuestionnaireParam param) {
        // The id and the param body are forwarded separately; nothing here checks that they refer
        // to the same questionnaire.
        return getQuestionnaireServiceApi().updateQuestionnaire(questionnaireId, param);
    }

    @Override
    public Observable<QuestionnaireVo> getQuestionnaire(String questionnaireId) {
        return getQuestionnaireServiceApi().getQuestionnaire(questionnaireId);
    }

    @Override
    public Observable<QuestionnaireVo> deleteQuestionnaire(String questionnaireId) {
        return getQuestionnaireServiceApi().deleteQuestionnaire(questionnaireId);
    }
}
