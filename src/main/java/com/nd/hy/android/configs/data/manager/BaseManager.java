package com.nd.hy.android.configs.data.manager;

import com.nd.hy.android.configs.data.api.BizApi;
import com.nd.hy.android.configs.data.api.ElearningServiceApi;
import com.nd.hy.android.configs.data.api.RecommendApi;
import com.nd.hy.android.configs.data.api.TenantApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the hosts of the configuration component's services (set by
 * {@link com.nd.hy.android.configs.NewElearningConfigs#init()}) and builds their apis.
 */
public class BaseManager {

    private static String sRecommendUrl;
    private static String sTenantUrl;
    private static String sElearningServiceUrl;
    private static String sAdminUrl;

    public static void setRecommendUrl(String url) {
        sRecommendUrl = url;
    }

    public static void setTenantUrl(String url) {
        sTenantUrl = url;
    }

    public static void setsElearningServiceUrl(String url) {
        sElearningServiceUrl = url;
    }

    public static void setAdminUrl(String url) {
        sAdminUrl = url;
    }

    public static BizApi getBizApi() {
        return create(sAdminUrl, BizApi.class);
    }

    public static RecommendApi getRecommendApi() {
        return create(sRecommendUrl, RecommendApi.class);
    }

    public static ElearningServiceApi getElearningServiceApi() {
        return create(sElearningServiceUrl, ElearningServiceApi.class);
    }

    public static TenantApi getTenantApi() {
        return create(sTenantUrl, TenantApi.class);
    }

    private static <T> T create(String baseUrl, Class<T> api) {
        if (baseUrl == null) {
            throw new IllegalStateException("e-learning configs not initialised");
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(api);
    }
}
