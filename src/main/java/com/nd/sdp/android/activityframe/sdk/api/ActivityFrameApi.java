/*
 * Retrofit call asking the activity frame service where an activity instance redirects for a given
 * activity type and action. The three path values build the URL, the set instance id and client
 * type travel as query parameters, and the reply arrives as a RedirectVo.
 */
package com.nd.sdp.android.activityframe.sdk.api;

import com.nd.sdp.android.activityframe.sdk.model.RedirectVo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ActivityFrameApi {


    /**
     * 获取activity重定向之后的url
     */
    @GET("/v3/activity_types/{activity_type}/activity/actions/{action}/{activity_instance_id}/redirect")
    Observable<RedirectVo> getRedirectUrl(
            @Path("activity_type") String activityType,
            @Path("action") String action,
            @Path("activity_instance_id") String activityInstanceId,
            @Query("activity_set_instance_id") String activitySetInstanceId,
            @Query("client_type") String clientType
    );
}
