package com.velsavan.android.monet.glide;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * The HTTP client of loads that use the HTTP cache (answers carry Last-Modified/ETag, so a
 * changed image is told from an unchanged one).
 */
final class EngineCompat {

    private static final long HTTP_CACHE_SIZE = 20 * 1024 * 1024;
    private static volatile OkHttpClient sCacheClient;

    private EngineCompat() {
    }

    static OkHttpClient getCacheOkClient(Context context, ProgressStreamModelLoader.ProgressScheduler scheduler) {
        if (sCacheClient == null) {
            synchronized (EngineCompat.class) {
                if (sCacheClient == null) {
                    File dir = new File(context.getCacheDir(), "monet_http");
                    sCacheClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .cache(new Cache(dir, HTTP_CACHE_SIZE))
                            .addInterceptor(new ProgressStreamModelLoader.ProgressInterceptor(scheduler))
                            .build();
                }
            }
        }
        return sCacheClient;
    }
}
