package com.nd.hy.android.elearning.paycomponent.request;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.elearning.paycomponent.module.MultiOrderResultVo;
import com.nd.hy.android.elearning.paycomponent.module.OrderDetailVo;
import com.nd.hy.android.elearning.paycomponent.module.OrderForCreateVo;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The e-sales (order) service of the pay component: creates an order for a course unit and reads
 * an order back with its pay status. Blocking calls: run them off the main thread.
 */
public final class ElPayServiceManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static String sESalesHost;

    private ElPayServiceManager() {
    }

    /** Sets the e-sales gateway host (set by the component at start from its service properties). */
    public static void setESalesHost(String host) {
        sESalesHost = host.endsWith("/") ? host : host + "/";
    }

    public static String getESalesHost() {
        return sESalesHost;
    }

    /** Creates the order; the answer holds its order number. */
    public static MultiOrderResultVo createOrder(OrderForCreateVo order) throws IOException {
        Request request = new Request.Builder()
                .url(sESalesHost + "v1/orders")
                .post(RequestBody.create(JSON, MAPPER.writeValueAsString(order)))
                .build();
        return call(request, MultiOrderResultVo.class);
    }

    /** The order with its pay status ({@code Constant.ORDER_*}). */
    public static OrderDetailVo getOrder(String orderNo) throws IOException {
        Request request = new Request.Builder().url(sESalesHost + "v1/orders/" + orderNo).get().build();
        return call(request, OrderDetailVo.class);
    }

    private static <T> T call(Request request, Class<T> type) throws IOException {
        if (sESalesHost == null) {
            throw new IllegalStateException("pay component not initialised");
        }
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(request.url() + ": HTTP " + response.code());
            }
            return MAPPER.readValue(response.body().string(), type);
        }
    }
}
