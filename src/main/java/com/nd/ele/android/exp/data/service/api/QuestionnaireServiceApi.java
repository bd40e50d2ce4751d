package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireVo;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

/**
 * @Description : 问卷问券接口
 */
public interface QuestionnaireServiceApi {

    /**
     * 查看问券
     *
     * @param questionnaireId 问券id
     * @return 返回问券单条信息
     */
    @GET("/v1/questionnaires/{questionnaire_id}")
    Observable<QuestionnaireVo> getQuestionnaire(@Path("questionnaire_id") String questionnaireId);

    /**
     * 创建问券
     *
     * @param params 问券单条信息
     * @return
     */
    @POST("/v1/questionnaires")
    Observable<QuestionnaireVo> createQuestionnaire(@Body QuestionnaireParam params);

    /**
     * 编辑问券
     *
     * @param questionnaireId 问券id
     * @param params 问券单条信息
     * @return
     */
    @PUT("/v1/questionnaires/{questionnaire_id}")
    Observable<QuestionnaireVo> updateQuestionnaire(@Path("questionnaire_id") String questionnaireId,
                                                    @Body QuestionnaireParam params);

    /**
     * 删除问券
     *
     * @param questionnaireId 问券id
     * @return
     */
    @DELETE("/v1/questionnaires/{questionnaire_id}")
    Observable<QuestionnaireVo> deleteQuestionnaire(@Path("questionnaire_id") String questionnaireId);

}
