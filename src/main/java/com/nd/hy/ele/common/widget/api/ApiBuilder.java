package com.nd.hy.ele.common.widget.api;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RestAdapter;
import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * Builds an e-learning service client (retrofit) on a host: requests signed by the user centre's
 * client, JSON through Jackson with unknown fields skipped; a call answering String gets the raw body
 * (its caller parses it).
 */
public final class ApiBuilder {

    private ApiBuilder() {
    }

    public static <T> T build(String baseUrl, Class<T> api) {
        return new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setClient(new UcClient())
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
        } catch (java.io.IOException e) {
            throw new ConversionException(e);
        }
    }
}
