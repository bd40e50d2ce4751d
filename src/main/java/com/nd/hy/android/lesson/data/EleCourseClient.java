package com.nd.hy.android.lesson.data;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.lesson.data.client.ClientApi;
import com.nd.hy.android.lesson.data.client.OfflineCourseApi;
import com.nd.hy.android.lesson.data.client.ProgressApi;
import com.nd.hy.android.lesson.data.client.ServiceApi;
import com.nd.hy.android.lesson.data.config.CoursePlatform;
import com.nd.hy.android.lesson.data.mock.MockClientApi;
import com.nd.hy.android.lesson.data.mock.MockOfflineCourseApi;
import com.nd.hy.android.lesson.data.mock.MockProgressApi;
import com.nd.hy.android.lesson.data.mock.MockServiceApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

/**
 * The lesson module's service clients: one retrofit API per host of the course platform (the
 * gateway for the course client API, the progress service, the course service, the offline course service), all sent
 * through the given client and request interceptor, JSON read with Jackson (unknown fields skipped;
 * a call answering String gets the raw body, one answering Void reads none). On the mock platform the
 * mock APIs answer from the app's mock files instead. Set up by {@link #init} when the component starts.
 */
public final class EleCourseClient {

    private static Context sContext;
    private static CoursePlatform sPlatform;
    private static Client sClient;
    private static RequestInterceptor sInterceptor;

    private static ClientApi sClientApi;
    private static ProgressApi sProgressApi;
    private static OfflineCourseApi sOfflineCourseApi;
    private static ServiceApi sServiceApi;

    private EleCourseClient() {
    }

    public static synchronized void init(Context context, CoursePlatform platform, Client client,
                                         RequestInterceptor interceptor) {
        sContext = context.getApplicationContext();
        sPlatform = platform;
        sClient = client;
        sInterceptor = interceptor;
        sClientApi = null;
        sProgressApi = null;
        sOfflineCourseApi = null;
        sServiceApi = null;
    }

    public static synchronized ClientApi getClientApi() {
        if (sClientApi == null) {
            sClientApi = sPlatform.isMock() ? new MockClientApi(sContext)
                    : build(sPlatform.getBaseUrl(), ClientApi.class);
        }
        return sClientApi;
    }

    public static synchronized ProgressApi getProgressApi() {
        if (sProgressApi == null) {
            sProgressApi = sPlatform.isMock() ? new MockProgressApi(sContext)
                    : build(sPlatform.getProgressUrl(), ProgressApi.class);
        }
        return sProgressApi;
    }

    public static synchronized OfflineCourseApi getOfflineCourseApi() {
        if (sOfflineCourseApi == null) {
            sOfflineCourseApi = sPlatform.isMock() ? new MockOfflineCourseApi(sContext)
                    : build(sPlatform.getOfflineCourseUrl(), OfflineCourseApi.class);
        }
        return sOfflineCourseApi;
    }

    public static synchronized ServiceApi getServiceApi() {
        if (sServiceApi == null) {
            sServiceApi = sPlatform.isMock() ? new MockServiceApi(sContext)
                    : build(sPlatform.getServiceUrl(), ServiceApi.class);
        }
        return sServiceApi;
    }

    private static <T> T build(String baseUrl, Class<T> api) {
        return new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setClient(sClient)
                .setRequestInterceptor(sInterceptor)
                .setConverter(new JacksonConverter(ObjectMapperUtils.getMapperInstance()
                        .copy().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)) {
                    @Override
                    public Object fromBody(TypedInput body, Type type) throws ConversionException {
                        if (type == Void.class) {
                            return null;
                        }
                        return type == String.class ? raw(body) : super.fromBody(body, type);
                    }
                })
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(api);
    }

    private static String raw(TypedInput body) throws ConversionException {
        try (InputStream in = body.in()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new ConversionException(e);
        }
    }
}
