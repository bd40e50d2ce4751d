/*
 * Wraps the shared Jackson ObjectMapper from ObjectMapperUtils so that reading and writing JSON
 * raises no checked exceptions. Any failure is logged as a warning and a fallback value is
 * returned instead. The readers return null and the writer returns an empty string, so callers
 * must test for these values rather than catch exceptions.
 */
package com.nd.ele.android.exp.data.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.util.Iterator;

public class ObjectMapperWrapperUtils {

    private static final String TAG = "ObjectMapperUtils";

    public ObjectMapperWrapperUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将json字符串转换成对象
     */
    public static <T> T readValue(String content, Class<T> valueType) {

        T t = null;
        try {
            // Malformed text or a type mismatch raises an IOException subclass inside Jackson.
            // That ends up as a null return, which looks the same as JSON whose content is the
            // literal null.
            t = ObjectMapperUtils.getMapperInstance().readValue(content, valueType);
        } catch (IOException e) {
            ExpLog.w(TAG, e.getMessage());
        }
        return t;
    }

    /**
     * 反序列化多个对象
     */
    public static <T> Iterator<T> readValues(JsonParser jsonParser, Class<T> valueType) {

        Iterator<T> it = null;
        try {
            // The returned iterator parses lazily, so errors in later elements surface while
            // iterating rather than in this catch.
            it = ObjectMapperUtils.getMapperInstance().readValues(jsonParser, valueType);
        } catch (IOException e) {
            ExpLog.w(TAG, e.getMessage());
        }
        return it;
    }

    public static String writeValueAsString(Object value) {
        // result starts as "", so a serialization failure returns "" rather than null.
        String result = "";
        try {
            result = ObjectMapperUtils.getMapperInstance().writeValueAsString(value);
        } catch (JsonProcessingException e) {
            ExpLog.w(TAG, e.getMessage());
        }
        return result;
    }
}
