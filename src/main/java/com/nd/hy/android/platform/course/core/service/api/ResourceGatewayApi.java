package com.nd.hy.android.platform.course.core.service.api;

import com.nd.hy.android.platform.course.core.model.NdrToken;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * NdrToken
 */
public interface ResourceGatewayApi {
    /**
     * 凭借access_token协议转为ndr_token
     * @param url url
     * @param method method
     * @param tenant_id tenantId
     * @param need_base_64 boolean
     */
    @GET(value = "/v6/ndr_token")
    Observable<NdrToken> getNdrToken(@Query("url") String url,
                                     @Query("method") String method,
                                     @Query("tenant_id") String tenant_id,
                                     @Query("need_base_64") boolean need_base_64);
}
