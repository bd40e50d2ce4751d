package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.module.UserTaskResult;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * The study task service: the user's tasks.
 */
public interface TaskClientApi {

    @GET("/v1/user/tasks")
    Observable<UserTaskResult> getTaskList(@Query("status") int status, @Query("offset") int offset,
                                           @Query("limit") int limit);
}
