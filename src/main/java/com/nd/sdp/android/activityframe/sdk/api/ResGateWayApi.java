/*
 * Retrofit call on the resource player gateway that returns play info, as a ResUrlVo, for one
 * resource inside a container.
 */
package com.nd.sdp.android.activityframe.sdk.api;

import com.nd.sdp.android.activityframe.sdk.model.ResUrlVo;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface ResGateWayApi {


    /**
     * 播放地址接口
     */
    @GET("/v1/containers/{container_id}/resources/{resource_id}/play_info")
    Observable<ResUrlVo> getResUrl( @Path("container_id") String containerId , @Path("resource_id") String resourceId);

}
