package com.nd.hy.ele.common.widget.api;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

/**
 * Builds an e-learning service client (retrofit) on a host: requests signed by the user centre's
 * client, JSON through Jackson with unknown fields skipped.
 */
public final class ApiBuilder {

    private ApiBuilder() {
    }

    public static <T> T build(String baseUrl, Class<T> api) {
        return new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setClient(new UcClient())
                .setConverter(new JacksonConverter(ObjectMapperUtils.getMapperInstance()
                        .copy().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(api);
    }
}
