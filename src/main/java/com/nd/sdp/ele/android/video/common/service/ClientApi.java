package com.nd.sdp.ele.android.video.common.service;

import com.nd.sdp.ele.android.video.common.proxy.model.ResourceKeyVo;
import com.nd.sdp.ele.android.video.common.proxy.model.SignVo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * The video key service: an encrypted video's key is given out for a one-time nonce, signed with the
 * resource (the key comes back AES-encrypted with the same signature).
 */
public interface ClientApi {

    @GET("/v1/resources/{resource_id}/sign")
    Observable<SignVo> getSignInfo(@Path("resource_id") String resourceId);

    @GET("/v1/resources/{resource_id}/key")
    Observable<ResourceKeyVo> getKey(@Path("resource_id") String resourceId, @Query("nonce") String nonce,
                                     @Query("sign") String sign);
}
