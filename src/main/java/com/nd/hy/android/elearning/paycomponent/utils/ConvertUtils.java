package com.nd.hy.android.elearning.paycomponent.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the pay component's lists into one JSON text for a database column and back.
 */
public final class ConvertUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private ConvertUtils() {
    }

    /** The JSON text of the list; null for a null list. */
    public static String getDBValue(List<?> model) {
        if (model == null) {
            return null;
        }
        try {
            return MAPPER.writeValueAsString(model);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The list stored as JSON text; an empty list for null or unreadable text. */
    public static <T> List<T> getModelListValue(String data, Class<T> type) {
        if (data == null || data.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            return MAPPER.readValue(data, MAPPER.getTypeFactory().constructCollectionType(List.class, type));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
