package com.nd.hy.android.elearning.mystudy.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Objects to JSON text and back (unknown fields skipped).
 */
public final class JacksonUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JacksonUtil() {
    }

    public static String obj2json(Object object) throws IOException {
        return MAPPER.writeValueAsString(object);
    }

    public static <T> T json2pojo(String json, Class<T> clazz) throws IOException {
        return MAPPER.readValue(json, clazz);
    }
}
