package com.nd.sdp.android.module.mutual.manager.api;

import com.nd.sdp.android.module.mutual.model.UserGuidance;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The recommendation gateway: a user's guidance state.
 */
public interface AuxoRecoGatewayApi {

    @GET("v1/users/{user_id}/guidance")
    Observable<UserGuidance> getUserGuidance(@Path("user_id") long userId);
}
