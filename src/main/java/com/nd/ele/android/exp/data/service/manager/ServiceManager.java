/*
 * Builds and caches a Retrofit 1 RestAdapter client for OnlineExamApi, configured with a JSON
 * converter, an HTTP client, a request interceptor and an error handler. Callers reach it only
 * through the static getOnlineExamApi(), because the constructor is private. The first call reads
 * the endpoint URL from ExpDataConfig, builds the client and stores it in a static field. Every
 * later call returns that same instance.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.common.BasicErrorHandler;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.config.ExpRequestInterceptor;
import com.nd.ele.android.exp.data.service.api.OnlineExamApi;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.ele.common.widget.util.CommonJsonConverter;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.sdp.imapp.fix.ImAppFix;

import retrofit.RestAdapter;

public class ServiceManager {
    /**
     * This field stays null until the first getOnlineExamApi() call, and after that it holds the
     * single shared client.
     */
    private static OnlineExamApi onlineExamApi;

    private ServiceManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static OnlineExamApi getOnlineExamApi() {
        // The URL is read only when the field is still null. Later changes to the configured URL
        // therefore have no effect on the client already built.
        if (null == onlineExamApi) {
            onlineExamApi = buildApi(OnlineExamApi.class,
                    ExpDataConfig.getInstance().getOnlineExamApiUrl());
        }
        return onlineExamApi;
    }

    /**
     * This generic helper returns a Retrofit proxy that implements the given interface against
     * url. In this class its only caller is getOnlineExamApi.
     */
    private static <T> T buildApi(Class<T> service, String url) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(url)
                .setLog(new RestAdapter.Log() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    // The logger body is empty, and the log level is set to NONE below, so request
                    // logging produces no output.
                    @Override
                    public void log(String message) {
                    }
                })
                .setConverter(new CommonJsonConverter(ObjectMapperUtils.getMapperInstance()))
                .setClient(new UcClient())
                .setRequestInterceptor(new ExpRequestInterceptor())
                .setErrorHandler(new BasicErrorHandler())
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        // create() returns a dynamic proxy whose interface methods issue HTTP requests through the
        // adapter configured above.
        return restAdapter.create(service);
    }
}
