package com.nd.sdp.android.ndpayment.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON text of payment objects for the data providers.
 */
public final class PaymentJsonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private PaymentJsonUtils() {
    }

    /**
     * @return the JSON text, or "" when the object cannot be written
     */
    public static String toJson(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            return "";
        }
    }
}
