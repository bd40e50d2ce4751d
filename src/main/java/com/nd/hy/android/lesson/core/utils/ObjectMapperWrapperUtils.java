package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;

/**
 * JSON through the shared object mapper without checked exceptions: null for a value that cannot be
 * read or written.
 */
public final class ObjectMapperWrapperUtils {

    private ObjectMapperWrapperUtils() {
    }

    public static <T> T readValue(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(json, type);
        } catch (IOException e) {
            return null;
        }
    }

    public static String writeValueAsString(Object value) {
        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(value);
        } catch (IOException e) {
            return null;
        }
    }
}
