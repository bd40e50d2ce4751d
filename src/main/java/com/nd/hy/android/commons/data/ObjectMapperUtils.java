package com.nd.hy.android.commons.data;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;

/**
 * The shared JSON mapper of the e-learning components (unknown properties are ignored).
 */
public final class ObjectMapperUtils {

    private static final String TAG = "ObjectMapperUtils";
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private ObjectMapperUtils() {
    }

    public static ObjectMapper getMapperInstance() {
        return MAPPER;
    }

    public static JavaType constructParametricType(Class<?> parametrized, Class<?>... parameterClasses) {
        return MAPPER.getTypeFactory().constructParametricType(parametrized, parameterClasses);
    }

    /** The JSON of the value, or null when it cannot be written. */
    public static String writeValueAsString(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (IOException e) {
            Logger.w(TAG, "write: " + e.getMessage());
            return null;
        }
    }

    /** The value read from the JSON, or null when it cannot be read. */
    public static <T> T readValue(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            Logger.w(TAG, "read: " + e.getMessage());
            return null;
        }
    }
}
