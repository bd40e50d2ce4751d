/*
 * Retrofit service for marking results. It reads one question's mark by session, question and
 * latest answer time, and paper marks for many sessions at once. It also reads a mock-exam mark by
 * paper answer and question answer ids, and runs a paged search. Each call returns an RxJava
 * Observable that sends its request on subscription.
 */
package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.ele.android.exp.data.model.UserQuestionMark;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * 练习接口集合
 */
public interface MarkApi {
    /**
     * Query keys for getUserQuestionMark; renaming one changes the parameter name the server
     * receives.
     */
    String SESSION_ID = "session_id";
    String QUESTION_ID = "question_id";
    /**
     * Bound to a primitive long, so this key can never be left out of the request the way a null
     * boxed value could.
     */
    String USER_LATEST_ANSWER_TIME = "user_latest_answer_time";

    String RESULT = "$result";//查询返回元数据；
    String FILTER = "$filter";//过滤器；
    String LIMIT = "$limit";//一次查询最大数；
    String OFFSET = "$offset";//查询时跳过的元数据个数；

    /**
     * v1 and v2 paths are mixed here; getUserQuestionMarkForMock names its query keys as literals
     * rather than through these constants.
     */
    String URL_USER_QUESTION_MARKS = "/v1/user_question_marks";
    String URL_USER_QUESTION_MARKS_SEARCH = "/v2/user_question_marks/search";
    String URL_USER_QUESTION_MARKS_FOR_MOCK = "/v2/user_question_marks/for_mock";
    /**
     * POSTed with the session id list as the request body, serialized by the adapter's converter,
     * rather than in the query string.
     */
    String URL_USER_PAPER_MARKS = "/v1/user_paper_marks/sessions/batch";

    /**
     * 获取单个题目的批改结果
     *
     * @param sessionId              答卷ID
     * @param questionId             题目ID
     * @param userLatestAnswerTime   作答时间
     * @return
     */
    @GET(URL_USER_QUESTION_MARKS)
    Observable<UserQuestionMark> getUserQuestionMark(@Query(SESSION_ID) String sessionId,
                                                     @Query(QUESTION_ID) String questionId,
                                                     @Query(USER_LATEST_ANSWER_TIME) long userLatestAnswerTime);


    /**
     * 获取批量试卷得分信息
     */
    @POST(URL_USER_PAPER_MARKS)
    Observable<List<UserPaperMark>> getUserPaperMarks(@Body List<String> sessionId);


    /**
     * 获取用户单个题目的批改结果--模拟考试
     *
     * @param paperAnswerId    答卷ID
     * @param questionAnswerId 题目作答ID
     * @return
     */
    @GET(URL_USER_QUESTION_MARKS_FOR_MOCK)
    Observable<UserQuestionMark> getUserQuestionMarkForMock(@Query("user_paper_answer_id") String paperAnswerId, @Query("user_question_answer_id") String questionAnswerId);

    /**
     * 获取用户批改结果列表
     *
     * @param filter
     * @return
     */
    @GET(URL_USER_QUESTION_MARKS_SEARCH)
    Observable<PagerContainer<UserQuestionMark>> getUserQuestionMarkSearch(@Query(FILTER)String filter, @Query(OFFSET)int offset,
                                                                           @Query(LIMIT)int pageSize, @Query(RESULT)String input);
}
