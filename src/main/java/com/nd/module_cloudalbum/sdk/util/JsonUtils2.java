package com.nd.module_cloudalbum.sdk.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * The album's JSON reading (Jackson, as its beans are annotated for).
 */
public final class JsonUtils2 {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonUtils2() {
    }

    /** The object of the type that the JSON text describes. */
    public static Object fromJson(String json, Class<?> type) throws IOException {
        return MAPPER.readValue(json, type);
    }
}
