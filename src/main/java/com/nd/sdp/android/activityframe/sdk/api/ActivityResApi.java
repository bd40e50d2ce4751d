/*
 * Retrofit calls on the activity resource host: a GET reads an activity instance's ResVo, and a
 * POST to the sessions path of that instance yields an ActivitySessionVo.
 */
package com.nd.sdp.android.activityframe.sdk.api;

import com.nd.sdp.android.activityframe.sdk.model.ActivitySessionVo;
import com.nd.sdp.android.activityframe.sdk.model.ResVo;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface ActivityResApi {


    /**
     * 获取资源信息
     */
    @GET("/v1/activity_instances/{activity_instance_id}")
    Observable<ResVo> getResInfo( @Path("activity_instance_id") String id);



    /**
     * 获取资源session
     */
    @POST("/v1/activity_instances/{activity_instance_id}/sessions")
    Observable<ActivitySessionVo> getSessions( @Path("activity_instance_id") String activityInstanceId);

}
