/*
 * Builds and caches the Retrofit client for ProgressApi. getProgressApi creates the client on
 * first use. It first calls EleReportUrl.INSTANCE.initUrl so that the URL configuration has run,
 * then reads the progress URL and builds a RestAdapter around it. The instance is kept in a static
 * field, so a URL changed afterwards does not reach the cached client.
 */
package com.nd.sdp.android.ele.progress.report.service;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.ele.common.widget.util.CommonJsonConverter;
import com.nd.hy.ele.common.widget.util.CommonRetrofitErrorHandler;
import com.nd.sdp.android.ele.progress.report.service.api.ProgressApi;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class ServiceManager {

    private static ProgressApi progressApi;

    private ServiceManager() {

    }

    public static ProgressApi getProgressApi() {
        if (progressApi == null) {
            EleReportUrl.INSTANCE.initUrl();
            progressApi = buildApi(EleReportUrl.INSTANCE.getProgressUrl(), ProgressApi.class);
        }
        return progressApi;
    }

    private static final RequestInterceptor mRequestInterceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestFacade request) {
            // The header is built for each request, so the current sync app key is read every
            // time; for a key abc the header reads GAEA id="abc".
            String gaeaAuthorization =
                    "GAEA id=\"" + ElearningConfigs.getSyncAppKey() + "\"";
            request.addHeader("X-Gaea-Authorization", gaeaAuthorization);
            request.addHeader("Content-Type", "application/json");
        }
    };

    private static <T> T buildApi(String url, Class<T> clazz) {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(url)
                .setConverter(new CommonJsonConverter(ObjectMapperUtils.getMapperInstance()))
                .setRequestInterceptor(mRequestInterceptor)
                .setClient(new UcClient())
                .setErrorHandler(new CommonRetrofitErrorHandler())
                .build();


        T api = restAdapter.create(clazz);
        return api;
    }
}
