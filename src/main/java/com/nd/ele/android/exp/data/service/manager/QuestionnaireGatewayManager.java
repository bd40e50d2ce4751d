/*
 * Routes questionnaire reads to the API object returned by BaseManager's
 * getQuestionnaireGatewayApi(). These reads cover action rules, detail, result and upload
 * parameters. Each method returns the API Observable unchanged and adds no arguments of its own.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireDetailVo;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireResultVo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

/**
 * 问卷内容API
 */
public class QuestionnaireGatewayManager extends BaseManager implements DataLayer.QuestionnaireGatewayService {

    public QuestionnaireGatewayManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<ActionRules> getActionRules(String questionnaireId, String action) {
        // The action string is forwarded unchecked alongside the questionnaire id.
        return getQuestionnaireGatewayApi().getActionRules(questionnaireId, action);
    }

    @Override
    public Observable<QuestionnaireDetailVo> getQuestionnaireDetail(String questionnaireId) {
        return getQuestionnaireGatewayApi().getQuestionnaireDetail(questionnaireId);
    }

    @Override
    public Observable<QuestionnaireResultVo>  getQuestionnaireResult(String questionnaireId) {
        return getQuestionnaireGatewayApi().getQuestionnaireResult(questionnaireId);
    }

    @Override
    public Observable<CsUploadParam> getCsUploadParam() {
        // This method takes no arguments, so the request depends only on what the API object
        // itself sends.
        return getQuestionnaireGatewayApi().getCsUploadParam();
    }
}
