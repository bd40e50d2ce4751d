package com.nd.hy.android.configs.data.api;

import com.nd.hy.android.configs.data.model.TenantProjectInfo;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The e-learning service: the tenant project of the current app.
 */
public interface ElearningServiceApi {

    @GET("v1/tenants/current")
    Observable<TenantProjectInfo> getCurrentTenant();
}
