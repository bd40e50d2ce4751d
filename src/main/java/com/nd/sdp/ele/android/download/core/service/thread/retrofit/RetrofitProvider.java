package com.nd.sdp.ele.android.download.core.service.thread.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The downloader's Retrofit. Its APIs take the full address of each request (@Url), so the base
 * address is only a required placeholder and is never called.
 */
public final class RetrofitProvider {

    private static final String PLACEHOLDER_BASE_URL = "http://download.placeholder/";
    private static final RetrofitProvider INSTANCE = new RetrofitProvider();

    private final Retrofit mRetrofit;

    private RetrofitProvider() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(PLACEHOLDER_BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static RetrofitProvider getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> api) {
        return mRetrofit.create(api);
    }
}
