/*
 * Retrofit declaration of two GET calls, each returning an rx Observable: one fetches the resource
 * config version, and the other fetches the resource type list filtered by query parameters.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.api;

import com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig.Configversion;
import com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig.ResourceConfigVo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * 资源信息类型
 * 
 */

public interface ResourceConfigClientApi {
    @GET("/v1/resource_types/config/version")
    Observable<Configversion> getResourceConfigversion() ;
    @GET("/v2/resource_types")
    Observable<List<ResourceConfigVo>> getResourceConfigList(
            @Query("component_name") String type,@Query("platform") String platform);
}
