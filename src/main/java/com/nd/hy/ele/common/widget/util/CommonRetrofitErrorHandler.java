package com.nd.hy.ele.common.widget.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.ele.common.widget.model.CommonBizException;

import java.io.IOException;
import java.io.InputStream;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Turns a failed e-learning request into an exception that can be shown: a service's error reply
 * ({"code": ..., "message": ...}) gives a CommonBizException with its code and message; a request that never reached the service
 * keeps its network cause (an IOException, which ErrorHandlerUtil shows as a request failure);
 * anything else keeps Retrofit's error.
 */
public class CommonRetrofitErrorHandler implements ErrorHandler {

    @Override
    public Throwable handleError(RetrofitError error) {
        if (error.getKind() == RetrofitError.Kind.NETWORK && error.getCause() != null) {
            return error.getCause();
        }
        Response response = error.getResponse();
        if (error.getKind() == RetrofitError.Kind.HTTP && response != null && response.getBody() != null) {
            try (InputStream in = response.getBody().in()) {
                JsonNode node = ObjectMapperUtils.getMapperInstance().readTree(in);
                if (node != null && node.hasNonNull("message")) {
                    String code = node.hasNonNull("code") ? node.get("code").asText() : null;
                    return new CommonBizException(code, node.get("message").asText(), error.getKind());
                }
            } catch (IOException | RuntimeException e) {
                // not an error reply of the service: keep Retrofit's error
            }
        }
        return error;
    }
}
