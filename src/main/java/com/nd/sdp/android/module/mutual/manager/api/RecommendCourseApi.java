package com.nd.sdp.android.module.mutual.manager.api;

import com.nd.sdp.android.module.mutual.model.UserGuidance;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The course recommendation service: records that a user was guided.
 */
public interface RecommendCourseApi {

    @POST("v1/user_guidances")
    Observable<UserGuidance> createUserGuidance(@Body UserGuidance userGuidance);
}
