package com.nd.sdp.android.module.mutual.manager.api;

import com.nd.sdp.android.module.mutual.model.UserGuidance;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/** The course recommendation service: records the guidance items a user has gone through. */
public interface RecommendCourseApi {

    @POST("v1/user_guidances")
    Observable<UserGuidance> createUserGuidance(@Body UserGuidance userGuidance);
}
