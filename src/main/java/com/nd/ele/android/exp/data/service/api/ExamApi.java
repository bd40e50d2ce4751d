package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserExamSession;

import retrofit.http.*;

import rx.Observable;

/** The exam service: a user's exam sessions (one attempt at an exam's paper). */
public interface ExamApi {

    @GET("/v1/user_exam_sessions/search")
    Observable<PagerContainer<UserExamSession>> getUserExamSessionList(@Query("$filter") String filter,
                                                                       @Query("$offset") int offset,
                                                                       @Query("$limit") int limit,
                                                                       @Query("$order") String order,
                                                                       @Query("$result") String result);

    @GET("/v1/user_exam_sessions/{user_exam_session_id}")
    Observable<UserExamSession> getUserExamSession(@Path("user_exam_session_id") String userExamSessionId,
                                                   @Query("user_latest_answer_time") long userLatestAnswerTime);

    /** Opens a new session of the exam; the body is the paper strategy (an empty map for none). */
    @POST("/v1/exams/{exam_id}/user_exam_sessions")
    Observable<UserExamSession> createUserExamSession(@Path("exam_id") String examId, @Body Object examPaperStrategy);
}
