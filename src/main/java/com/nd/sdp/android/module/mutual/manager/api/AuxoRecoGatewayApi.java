package com.nd.sdp.android.module.mutual.manager.api;

import com.nd.sdp.android.module.mutual.model.UserGuidance;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/** The recommendation gateway: whether a user still needs the interest guidance. */
public interface AuxoRecoGatewayApi {

    @GET("v1/users/{user_id}/guidances")
    Observable<UserGuidance> getUserGuidance(@Path("user_id") long userId);
}
