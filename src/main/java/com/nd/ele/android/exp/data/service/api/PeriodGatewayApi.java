package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.ResultExamUserExamSession;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicResult;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.UserExamSessionAnswerKey;
import com.nd.ele.android.exp.data.model.period.UserQuestionAnswerKeyItem;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 周期考试gateway接口
 */
public interface PeriodGatewayApi {

    /**
     * 获取动作许可
     *
     * @param periodicExamId 周期考id
     * @param actions 查询的操作列表 eg : START END 以逗号分割
     */
    @GET("/v1/periodic_exam/{periodic_exam_id}/action_rules")
    Observable<ActionRules> actionRules(@Path("periodic_exam_id") String periodicExamId,
                                        @Query("action") String actions);

    /**
     * 获取用户某产品项单个考试的会话列表
     *
     * @param periodicExamId 考试ID
     * @param page           页码
     * @param size           查询数量
     * @return 结果 每次的答案和周期考试重新封装了
     */
    @GET("/v1/periodic_exam_session_user/user_exam_sessions")
    Observable<PagerContainer<UserExamSession>> getPeriodicExamSessionList(@Query("periodic_exam_id") String periodicExamId,
                                                                           @Query("page") int page,
                                                                           @Query("size") int size);


    /**
     * 获取用户某产品项单个考试的会话列表和结果
     *
     * @param periodicExamId       考试ID
     * @param showDisableExamSession true显示过期的 :false不显示过期的
     * @param page                 会话页码
     * @param size                 会话查询数量
     * @param userExamSessionPage  答案页码
     * @param userExamSessionSize  答案查询数量
     * @return 结果 每次的答案和周期考试重新封装了
     */
    @GET("/v1/periodic_exam_session_and_user_exam_sessions")
    Observable<PagerContainer<ResultExamUserExamSession>> getPeriodicExamUserSessionList(@Query("periodic_exam_id") String periodicExamId,
                                                                                         @Query("show_disable_exam_session") boolean showDisableExamSession,
                                                                                         @Query("page") int page,
                                                                                         @Query("size") int size,
                                                                                         @Query("user_exam_session_page") int userExamSessionPage,
                                                                                         @Query("user_exam_session_size") int userExamSessionSize);

    /**
     * 获取用户某产品项单个考试的会话结果
     *
     * @param periodicExamSessionId 周期考试会话id
     * @param userExamSessionPage  答案页码
     * @param userExamSessionSize  答案查询数量
     * @return 结果 每次的答案和周期考试重新封装了
     */
    @GET("/v1/periodic_exam_session_and_user_exam_sessions/{periodic_exam_session_id}")
    Observable<ResultExamUserExamSession> getPeriodicExamUserSession(@Path("periodic_exam_session_id") String periodicExamSessionId,
                                                                      @Query("user_exam_session_page") int userExamSessionPage,
                                                                      @Query("user_exam_session_size") int userExamSessionSize);

    /**
     * 获取周期考详情
     *
     * @param periodicExamId 周期考id
     */
    @GET("/v1/periodic_exam_details/{periodic_exam_id}")
    Observable<PeriodicExamDetail> getPeriodicExamDetail(@Path("periodic_exam_id") String periodicExamId);

    /**
     * 获取用户答题结果
     *
     * @param userExamSessionId
     * @param userLatestAnswerTime
     * @return
     */
    @GET("/v1/periodic_exam_session_user/user_exam_session/{user_exam_session_id}/results")
    Observable<PeriodicResult> getResult(@Path("user_exam_session_id") String userExamSessionId
            , @Query("user_latest_answer_time") Long userLatestAnswerTime);

    /**
     * 获取用户答题结果和问题批改
     *
     * @param userExamSessionId
     * @param userLatestAnswerTime
     * @return
     */
    @GET("/v1/periodic_exam_session_user/user_exam_session/{user_exam_session_id}/result_and_question_marks")
    Observable<PeriodicResultAndQuestionMark> getResultAndQuestionMark(@Path("user_exam_session_id") String userExamSessionId
            , @Query("user_latest_answer_time") Long userLatestAnswerTime
            , @Query("size") int size);

    /**
     * 考试准备
     *
     * @param examId 试卷id
     * @return
     */
    @GET("/v1/periodic_exam_sessions/{periodic_exam_session_id}/prepare")
    Observable<Prepare> getPrepare(@Path("periodic_exam_session_id") String examId);

    /**
     * 获取考试准备结果
     *
     * @param userExamSessionId 中间表id
     * @return
     */
    @GET("/v1/user_exam_sessions/{user_exam_session_id}/continue_prepare")
    Observable<ContinuePrepare> getContinuePrepare(@Path("user_exam_session_id") String userExamSessionId);

    /**
     * @param userExamSessionId
     * @param userLatestAnswerTime
     * @return
     */
    @GET("/v1/periodic_exam_session_user/user_exam_session/{user_exam_session_id}/result_and_exam")
    Observable<PeriodicResultAndExam> getResultAndExam(@Path("user_exam_session_id") String userExamSessionId
            , @Query("user_latest_answer_time") Long userLatestAnswerTime);

    /**
     * 获取答题会话的答案
     *
     * @param userExamSessionId
     * @return
     */
    @GET("/v1/user_exam_session_answer_keys/{user_exam_session_id}")
    Observable<UserExamSessionAnswerKey> getUserExamSessionAnswerKeys(@Path("user_exam_session_id") String userExamSessionId);

    /**
     * @param userExamSessionId
     * @return
     */
    @POST("/v1/user_question_answer_keys/{user_exam_session_id}")
    Observable<List<UserQuestionAnswerKeyItem>> getUserQuestionAnswerKeys(@Path("user_exam_session_id") String userExamSessionId, @Body List<String> questionIds);

}
