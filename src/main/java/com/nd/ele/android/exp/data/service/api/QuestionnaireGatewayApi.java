/*
 * Retrofit calls used around a questionnaire: its detail, its results, and action rules for a
 * comma-separated action list such as START,END. It also requests CsUploadParam upload parameters.
 * Each call is returned as an RxJava Observable that sends its request when subscribed.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireDetailVo;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireResultVo;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * @Description : 问卷问券接口
 */
public interface QuestionnaireGatewayApi {

    /**
     * 获取问券详情
     *
     * @param questionnaireId 问券id
     * @return 返回问券详情信息
     */
    @GET("/v1/questionnaires/{questionnaire_id}/details")
    Observable<QuestionnaireDetailVo> getQuestionnaireDetail(@Path("questionnaire_id") String questionnaireId);

    /**
     * 获取问券答题结果
     *
     * @param questionnaireId 问券id
     * @return
     */
    @GET("/v1/questionnaires/{questionnaire_id}/results")
    Observable<QuestionnaireResultVo> getQuestionnaireResult(@Path("questionnaire_id") String questionnaireId);

    /**
     * 获取问券动作许可
     *
     * @param questionnaireId 问券id
     * @param actions         查询的操作列表 eg : START END 以逗号分割
     * @return
     */
    @GET("/v1/questionnaires/{questionnaire_id}/action_rules")
    Observable<ActionRules> getActionRules(@Path("questionnaire_id") String questionnaireId,
                                           @Query("action") String actions);

    /**
     * Takes no arguments and declares no body; each subscription sends another POST and emits the
     * CsUploadParam parsed from its response.
     */
    @POST("/v1/cs_common/sessions")
    Observable<CsUploadParam> getCsUploadParam();

}
