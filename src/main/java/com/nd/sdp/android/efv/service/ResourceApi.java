/*
 * A Retrofit interface that fetches one video's metadata by id, with the container id and version
 * as query parameters. The response is converted to VideoInfo and delivered through an Observable.
 */
package com.nd.sdp.android.efv.service;

import com.nd.sdp.android.efv.model.VideoInfo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ResourceApi {

    @GET("/v6/videos/{video_id}")
    Observable<VideoInfo> getVideoInfo(@Path("video_id") String videoId,
                                       @Query("container_id") String containerId,
                                       @Query("version") String version);

}
