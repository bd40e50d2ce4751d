package com.nd.hy.android.content.lib.player.request;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.content.lib.player.request.common.JsonConverter;
import com.nd.hy.android.content.lib.player.request.common.RetrofitErrorHandler;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * Builds a content library service client (retrofit) on a host: JSON through Jackson (unknown
 * fields skipped), the given request interceptor and HTTP client, service errors turned into the
 * player's exceptions.
 */
public final class ClientApiGenerator {

    private ClientApiGenerator() {
    }

    public static <T> T buildApi(Class<T> api, String baseUrl, RequestInterceptor interceptor, Client client) {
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
}
