/*
 * Looks up video hosts by sending the given service name as the serviceName query parameter.
 */
package com.nd.hy.android.lesson.data.client;

import com.nd.hy.android.lesson.data.model.VideoHost;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface HostApi {

    String SERVICE_NAME = "serviceName";

    @GET("/v0.1/hosts")
    Observable<VideoHost> getHosts(@Query(SERVICE_NAME) String serviceName);
}
