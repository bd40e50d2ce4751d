package com.nd.hy.android.enroll.depend;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.enroll.client.EnrollApi;
import com.nd.hy.android.enroll.client.EnrollGateway;
import com.nd.hy.android.enroll.client.EnrollPlatform;
import com.nd.hy.android.enroll.client.StatisticApi;
import com.nd.hy.ele.common.widget.util.CommonRetrofitErrorHandler;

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
 * Makes the enrolment APIs: the enrolment service on the platform's api host, its gateway on the
 * gateway host and the statistics service on the statistic host, through the given client and
 * request interceptor; JSON bodies by Jackson (unknown fields skipped), plain text as a String; a
 * service's error reply as a CommonBizException with its code (the pages act on the codes).
 */
public class EnrollDataModule {

    private final Context context;
    private final EnrollPlatform platform;
    private final Client client;
    private final RequestInterceptor interceptor;

    public EnrollDataModule(Context context, EnrollPlatform platform, Client client, RequestInterceptor interceptor) {
        this.context = context.getApplicationContext();
        this.platform = platform;
        this.client = client;
        this.interceptor = interceptor;
    }

    EnrollApi provideEnrollApi() {
        return build(platform.getAPiUrl(), EnrollApi.class);
    }

    EnrollGateway provideEnrollGateway() {
        return build(platform.getGatewayUrl(), EnrollGateway.class);
    }

    StatisticApi provideStatisticApi() {
        return build(platform.getStatisticUrl(), StatisticApi.class);
    }

    private <T> T build(String baseUrl, Class<T> api) {
        return new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setClient(client)
                .setRequestInterceptor(interceptor)
                .setErrorHandler(new CommonRetrofitErrorHandler())
                .setConverter(new JacksonConverter(ObjectMapperUtils.getMapperInstance()
                        .copy().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)) {
                    @Override
                    public Object fromBody(TypedInput body, Type type) throws ConversionException {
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
