/*
 * Retrofit service for online unified exams: exam sessions with the user's attempts, exam detail,
 * result and marking lookups, prepare and continue-prepare steps, action rules and reminder
 * subscription. Each method returns an RxJava Observable that issues its request when subscribed.
 * Four methods read result_and_question_marks. getOnlineResultAndQuestionMark uses an
 * online_exam_user path, while the other three share one periodic_exam_session_user path but
 * differ in query keys and in the model the response is parsed into. A null boxed Long answer time
 * is left out of the query, since Retrofit skips null query values.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.OnlineExamUserSubscribeVo;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionWithUserExamSession;
import com.nd.ele.android.exp.data.model.period.OnlineAnalysisStrategy;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.OnlineResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionInfo;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 在线统考 线上考试
 */
public interface OnlineExamGatewayApi {

    /**
     * Two page levels: page and size select exam sessions, while user_exam_session_page and
     * user_exam_session_size page the user's attempts inside each session, e.g. size 10 with
     * userExamSessionSize 5 asks for up to ten sessions with up to five attempts each.
     * showDisableExamSession is sent as true or false.
     */
    @GET("/v1/online_exam_session_and_user_exam_sessions")
    Observable<PagerContainer<OnlineExamSessionWithUserExamSession>> getOnlineExamUserSessionList(@Query("online_exam_id") String OnlineExamId
            , @Query("show_disable_exam_session") boolean showDisableExamSession
            , @Query("page") int page
            , @Query("size") int size
            , @Query("user_exam_session_page") int userExamSessionPage
            , @Query("user_exam_session_size") int userExamSessionSize);

    /**
     * The argument fills the online_exam_session_id placeholder, so it must be a session id
     * whatever its parameter name; the inner attempt paging works as in the list call above.
     */
    @GET("/v1/online_exam_session_and_user_exam_sessions/{online_exam_session_id}")
    Observable<OnlineExamSessionWithUserExamSession> getOnlineExamUserSession(@Path("online_exam_session_id") String onlineExamId
            , @Query("user_exam_session_page") int userExamSessionPage
            , @Query("user_exam_session_size") int userExamSessionSize);

    /**
     * The only v2 route in this interface; enroll_status_change is always sent because it is a
     * primitive boolean.
     */
    @GET("/v2/online_exam_details/{online_exam_id}")
    Observable<OnlineExamDetail> getOnlineExamDetail(@Path("online_exam_id") String onlineExamId
            , @Query("enroll_status_change") boolean enrollStatusChange);


    /**
     * Returns a plain list and takes no paging parameters, unlike the paged lists above.
     */
    @GET("/v1/users/periodic_exam_sessions")
    Observable<List<PeriodicExamSessionInfo>> getPeriodicExamSessionInfos(@Query("online_exam_id") String onlineExamId);

    /**
     * 获取在线统考用户答题结果列表
     *
     * @param onlineExamSessionId
     * @param page
     * @param size
     * @return
     */
    @GET("/v2/periodic_exam_session_user/user_exam_sessions")
    Observable<PagerContainer<ResultUserExamSession>> getPeriodicExamSessionList(@Query("online_exam_id") String onlineExamSessionId
            , @Query("page") int page
            , @Query("size") int size);

    /**
     * 获取用户答题结果
     *
     * @param userExamSessionId
     * @param userLatestAnswerTime
     * @return
     */
    @GET("/v1/online_exam_user/user_exam_session/{user_exam_session_id}/result_and_question_marks")
    Observable<PeriodicResultAndQuestionMark> getOnlineResultAndQuestionMark(@Path("user_exam_session_id") String userExamSessionId
            , @Query("user_latest_answer_time") Long userLatestAnswerTime
            , @Query("size") int size);

    /**
     * 获取用户某产品项单个label分析策略结果
     *
     * @param userExamSessionId
     * @param sessionTime
     * @return
     */
    @GET("/v1/periodic_exam_session_user/user_exam_session/{user_exam_session_id}/result_and_question_marks")
    Observable<OnlineAnalysisStrategy> getAnalysisStrategy(@Path("user_exam_session_id") String userExamSessionId
            , @Query("user_latest_answer_time") Long sessionTime
            , @Query("question_mark_only") boolean value
            , @Query("size") int size);

    /**
     * 获取用户单条会话答题用时
     *
     * @param userExamSessionId
     * @param user_latest_answer_time
     * @return
     */
    @GET("/v1/periodic_exam_session_user/user_exam_session/{user_exam_session_id}/result_and_question_marks")
    Observable<OnlineResultAndQuestionMark> getQuestionMarkAndAnalysisStrategy(@Path("user_exam_session_id") String userExamSessionId
            , @Query("user_latest_answer_time") Long user_latest_answer_time
            , @Query("question_mark_only") boolean value
            , @Query("size") int size);

    /**
     * 获取用户答题结果和考试详情
     *
     * @param userExamSessionId
     * @param userLatestAnswerTime
     * @return
     */
    @GET("/v1/periodic_exam_session_user/user_exam_session/{user_exam_session_id}/result_and_exam")
    Observable<PeriodicResultAndExam> getResultAndExam(@Path("user_exam_session_id") String userExamSessionId
            , @Query("user_latest_answer_time") Long userLatestAnswerTime);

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
     * Same path as getAnalysisStrategy and getQuestionMarkAndAnalysisStrategy but without
     * question_mark_only, parsed into PeriodicResultAndQuestionMark. A null
     * user_latest_answer_time drops that key, leaving only size in the query.
     */
    @GET("/v1/periodic_exam_session_user/user_exam_session/{user_exam_session_id}/result_and_question_marks")
    Observable<PeriodicResultAndQuestionMark> getResultAndQuestionMark(@Path("user_exam_session_id") String user_exam_session_id
            , @Query("user_latest_answer_time") Long user_latest_answer_time
            , @Query("size") int size);


    /**
     * 获取动作许可
     *
     * @param periodicExamId 周期考id
     * @param actions        查询的操作列表 eg : START END 以逗号分割
     */
    @GET("/v1/online_exams/{online_exam_id}/action_rules")
    Observable<ActionRules> actionRules(@Path("online_exam_id") String periodicExamId,
                                        @Query("action") String actions);

    /**
     * 开启提醒
     *
     * @param periodicExamId
     * @return
     */
    @PUT("/v1/online_exam_edits/{online_exam_id}/user_subscribe/{subscribe_type}/enabled/{enabled}")
    Observable<OnlineExamUserSubscribeVo> subscribeExamReminder(@Path("online_exam_id") String periodicExamId,
                                                                @Path("subscribe_type") String subscribeType,
                                                                @Path("enabled") boolean enabled);

}
