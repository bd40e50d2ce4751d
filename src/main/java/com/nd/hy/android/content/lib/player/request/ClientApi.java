/*
 * Retrofit interface with one GET call that fetches a resource's playback metadata by id and
 * returns it as an RxJava Observable of ResourceMetaTiListViewModel.
 */
package com.nd.hy.android.content.lib.player.request;

import com.nd.hy.android.content.lib.player.module.ResourceMetaTiListViewModel;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * resource_id is substituted into the URL path, while container_id and include are sent as query
 * parameters.
 */
public interface ClientApi {

    /**
     * 获取播放所需的资源信息
     *
     * @param resourceId  资源id
     * @param containeId  容器id
     * @param ticicludeId include 参数
     * @return ResourceMetaTiListViewModel
     */
    @GET("/ndr/resources/{resource_id}")
    Observable<ResourceMetaTiListViewModel> getLibContentVo(
            @Path("resource_id") String resourceId,
            @Query("container_id") String containeId,
            @Query("include") String ticicludeId
    );


}
