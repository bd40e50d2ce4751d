package com.nd.sdp.android.module.mutual.manager;

import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.manager.api.AuxoRecoGatewayApi;
import com.nd.sdp.android.module.mutual.manager.api.CommunityApi;
import com.nd.sdp.android.module.mutual.manager.api.RecommendCourseApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the e-learning tab's service apis on the hosts of {@link Config#PLATFORM}. */
public class BaseManager {

    public static CommunityApi getCommunityApi() {
        return create(platform().getCommunityBaseUrl(), CommunityApi.class);
    }

    public static AuxoRecoGatewayApi getAuxoRecoGatewayApi() {
        return create(platform().getErecommendBaseUrl(), AuxoRecoGatewayApi.class);
    }

    public static RecommendCourseApi getRecommendCourseApi() {
        return create(platform().getRecommendBaseUrl(), RecommendCourseApi.class);
    }

    private static com.nd.sdp.android.module.mutual.manager.api.IPlatform platform() {
        if (Config.PLATFORM == null) {
            throw new IllegalStateException("mutual component not initialised");
        }
        return Config.PLATFORM;
    }

    private static <T> T create(String baseUrl, Class<T> api) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(api);
    }
}
