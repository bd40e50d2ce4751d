package com.nd.hy.android.elearning.mystudy.request.depend;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.android.elearning.mystudy.request.CollectClientApi;
import com.nd.hy.android.elearning.mystudy.request.EnrollClientApi;
import com.nd.hy.android.elearning.mystudy.request.LiveGatewayClientApi;
import com.nd.hy.android.elearning.mystudy.request.ServiceClientApi;
import com.nd.hy.android.elearning.mystudy.request.TaskClientApi;
import com.nd.hy.android.elearning.mystudy.request.common.JsonConverter;
import com.nd.hy.android.elearning.mystudy.request.common.RetrofitErrorHandler;
import com.nd.hy.android.elearning.mystudy.request.config.BaseUrlPlatform;
import com.nd.hy.android.elearning.mystudy.request.config.EleMyStudyUrlPlatform;
import com.nd.hy.android.elearning.mystudy.request.mock.MockClientApiLive;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * Supplies the my-study services' clients (retrofit over the user center's client, which signs
 * the requests), each on its host of the current platform ({@link #setPLATFORM}); the mock
 * platform answers from {@link MockClientApiLive}.
 */
public class EleMyStudyDataModule {

    private static BaseUrlPlatform PLATFORM = EleMyStudyUrlPlatform.RELEASE;

    private final Context mContext;
    private final Client mClient;

    public EleMyStudyDataModule(Context context, Client client) {
        mContext = context.getApplicationContext();
        mClient = client;
    }

    public static void setPLATFORM(BaseUrlPlatform platform) {
        PLATFORM = platform;
    }

    public static BaseUrlPlatform getPLATFORM() {
        return PLATFORM;
    }

    public Context provideGlobalContext() {
        return mContext;
    }

    public Client provideClient() {
        return mClient;
    }

    public RequestInterceptor provideRequestInterceptor() {
        return RequestInterceptor.NONE;
    }

    private static <T> T build(Class<T> api, String baseUrl, RequestInterceptor interceptor, Client client) {
        return new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setClient(client)
                .setRequestInterceptor(interceptor)
                .setConverter(new JsonConverter(new ObjectMapper()
                        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)))
                .setErrorHandler(new RetrofitErrorHandler())
                .build()
                .create(api);
    }

    public ClientApi provideClientApi(Context context, RequestInterceptor interceptor, Client client) {
        return PLATFORM.isMock() ? new MockClientApiLive(context)
                : build(ClientApi.class, PLATFORM.getBaseUrl(), interceptor, client);
    }

    public ServiceClientApi provideServiceClientApi(Context context, RequestInterceptor interceptor, Client client) {
        return PLATFORM.isMock() ? new MockClientApiLive(context)
                : build(ServiceClientApi.class, PLATFORM.getBaseServiceUrl(), interceptor, client);
    }

    public EnrollClientApi provideEnrollClientApi(Context context, RequestInterceptor interceptor, Client client) {
        return PLATFORM.isMock() ? new MockClientApiLive(context)
                : build(EnrollClientApi.class, PLATFORM.getBaseEnrollUrl(), interceptor, client);
    }

    public CollectClientApi provideCollectClientApi(Context context, RequestInterceptor interceptor, Client client) {
        return PLATFORM.isMock() ? new MockClientApiLive(context)
                : build(CollectClientApi.class, PLATFORM.getBaseUrl(), interceptor, client);
    }

    public TaskClientApi provideTaskClientApi(Context context, RequestInterceptor interceptor, Client client) {
        return PLATFORM.isMock() ? new MockClientApiLive(context)
                : build(TaskClientApi.class, PLATFORM.getBaseTaskUrl(), interceptor, client);
    }

    public LiveGatewayClientApi provideLiveGatewayClientApi(Context context, RequestInterceptor interceptor, Client client) {
        return PLATFORM.isMock() ? new MockClientApiLive(context)
                : build(LiveGatewayClientApi.class, PLATFORM.getBaseUrl(), interceptor, client);
    }
}
