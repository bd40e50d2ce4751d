package com.nd.hy.android.configs.data.api;

import com.nd.hy.android.configs.data.model.TenantBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The tenant service: the biz type of a tenant (project) for a micro service.
 */
public interface TenantApi {

    @GET("v1/tenants/{tenant_id}")
    Observable<TenantBody> findByTenantId(@Path("tenant_id") String tenantId, @Query("service_name") String serviceName);
}
