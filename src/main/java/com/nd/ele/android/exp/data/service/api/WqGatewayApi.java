package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.Result;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.wq.Chapter;
import com.nd.ele.android.exp.data.model.wq.Knowledge;
import com.nd.ele.android.exp.data.model.wq.PagerResultWrongQuestion;
import com.nd.ele.android.exp.data.model.wq.QuestionQueryParam;
import com.nd.ele.android.exp.data.model.wq.QuestionTags;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForSimilarParam;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForWrongRedoParam;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionContent;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 错题本 WqGateway 操作类
 */
public interface WqGatewayApi {


    /**
     * 批量获取错题基本信息
     *
     * @param userId            用户 id
     * @param wrongQuestionIds  批量错题 id 列表: Json 数组字符串
     * @return
     */
    @POST("/v1/wrong_questions/users/{user_id}")
    Observable<List<WrongQuestionInfo>> getWrongQuestionInfo(@Path("user_id") long userId,
                                                             @Body List<String> wrongQuestionIds);

    /**
     * 获取错题的 content
     *
     * @param wqId      错题 id
     * @param component 产品项 id    默认 = ‘’
     * @return
     */
    @GET("/v1/wrong_questions/{wrong_question_id}")
    Observable<WrongQuestionContent> getWrongQuestionContent(@Path("wrong_question_id") String wqId,
                                                             @Query("component") String component);

    /**
     * 查询错题列表
     *
     * @return
     */
    @POST("/v1/wrong_questions/search")
    Observable<PagerResultWrongQuestion> getWrongQuestions(@Body QuestionQueryParam questionQueryParam);

    /**
     * 查询错题标签统计信息
     *
     * @param componentId 产品项ID
     * @param userId      用户ID
     * @param tagTypes    标签类型 [知识点 01, 自定义 02, 分册 03, 来源 04, 难度 05]
     * @return
     */
    @POST("/v1/wrong_questions/stat")
    Observable<QuestionTags> getWrongQuestionsStat(@Query("component") String componentId,
                                                   @Query("user_id") String userId,
                                                   @Query("tag_types") String... tagTypes);

    /**
     * 获取知识点的分页信息
     *
     * @param kpId      知识点 id
     * @param component 产品项 id    默认 = ‘’
     * @param userId    用户 id
     * @return
     */
    @GET("/v1/courses/{course_id}/knowledges")
    Observable<Knowledge> getKnowledge(@Path("course_id") String kpId,
                                       @Query("component") String component,
                                       @Query("user_id") String userId);

    /**
     * 获取题库章节信息
     *
     * @param tbId      题库 id
     * @param component 产品项 id    默认 = ‘’
     * @param userId    用户 id
     * @return
     */
    @GET("/v1/teaching_materials/{teaching_material_id}/chapters")
    Observable<Chapter> getMaterialChapters(@Path("teaching_material_id") String tbId,
                                            @Query("component") String component,
                                            @Query("user_id") String userId);

    /**
     * 获取学科章节信息
     *
     * @param cId       学科 id
     * @param component 产品项 id    默认 = ‘’
     * @param userId    用户 id
     * @return
     */
    @GET("/v1/courses/{course_id}/chapters")
    Observable<Chapter> getCourseChapters(@Path("course_id") String cId,
                                          @Query("component") String component,
                                          @Query("user_id") String userId);

    /**
     * 生成错题复习试卷
     *
     * @param sessionExamParam
     * @return
     */
    @POST("/v1/user_exam_sessions/actions/wrong_redo")
    Observable<UserExamSession> getWronRedoExamSession(@Body UserExamSessionForWrongRedoParam sessionExamParam);

    /**
     * 生成相似题重做试卷
     *
     * @param sessionExamParam
     * @return
     */
    @POST("/v1/user_exam_sessions/actions/similar")
    Observable<UserExamSession> getSimilarExamSession(@Body UserExamSessionForSimilarParam sessionExamParam);

    /**
     * 查询用户答案结果
     *
     * @param userExamSessionId
     * @param userLatestAnswerTimes
     * @return
     */
    @GET("/v1/user_exam_session/{user_exam_session_id}/results")
    Observable<Result> getUserAnswerResult(@Path("user_exam_session_id") String userExamSessionId,
                                           @Query("user_latest_answer_time") long userLatestAnswerTimes);

}
