/*
 * Retrofit interface with one POST call that creates a library entry for content_id. It sends
 * content_type and scope_type as query parameters, and the argument named authorization goes into
 * the sdp-biz-type header. The Observable carries no body.
 */
package com.nd.hy.android.content.lib.player.request;

import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface LibraryBusinessClientApi {

	@POST("/v1/libraries/contents/{content_id}/actions/create")
    public Observable<Void> putLibContent(@Header("sdp-biz-type") String authorization,
	                                      @Path("content_id") String content_Id,
	                                      @Query("content_type") String contentType,
	                                      @Query("scope_type") String scopeType);

}
