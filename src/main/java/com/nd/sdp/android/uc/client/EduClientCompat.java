package com.nd.sdp.android.uc.client;

import com.nd.android.smartcan.network.NetworkRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;

/**
 * Sends the retrofit requests of the e-learning clients (UcClient) for a component: the request's
 * headers go through the component's interceptor, which may rebuild them, then the request is
 * sent over HTTP.
 */
public enum EduClientCompat {
    INSTANCE;

    private final UrlConnectionClient mClient = new UrlConnectionClient();

    public Response execute(Request request, String componentName, UcClientInterceptor interceptor)
            throws IOException {
        if (interceptor != null) {
            Map<String, String> headers = new LinkedHashMap<>();
            for (Header header : request.getHeaders()) {
                headers.put(header.getName(), header.getValue());
            }
            Map<String, String> original = new LinkedHashMap<>(headers);
            interceptor.onRebuildHeaders(new NetworkRequest(), headers);
            List<Header> rebuilt = new ArrayList<>();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (original.containsKey(entry.getKey())
                        && same(entry.getValue(), original.get(entry.getKey()))) {
                    for (Header header : request.getHeaders()) {
                        if (same(entry.getKey(), header.getName())) {
                            rebuilt.add(header);
                        }
                    }
                } else {
                    rebuilt.add(new Header(entry.getKey(), entry.getValue()));
                }
            }
            request = new Request(request.getMethod(), request.getUrl(), rebuilt, request.getBody());
        }
        return mClient.execute(request);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
