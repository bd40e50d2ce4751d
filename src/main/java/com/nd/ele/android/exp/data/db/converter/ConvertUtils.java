/*
 * Turns model objects to and from JSON text through the shared mapper from ObjectMapperUtils, for
 * the database type converters. Every method swallows failures: it prints the stack trace and
 * returns null. A caller therefore cannot tell a missing value from a corrupt one.
 */
package com.nd.ele.android.exp.data.db.converter;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 转换辅助工具
 */
public class ConvertUtils {

    public ConvertUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A null model gives null without touching the mapper; otherwise the result is the mapper's
     * JSON, for example ["a","b"] for a two-string list.
     */
    public static String getDBValue(Object model) {
        String json = null;
        if (model != null) {
            try {
                json = ObjectMapperUtils.getMapperInstance().writeValueAsString(model);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either returns null without parsing.
     */
    public static <T> T getModelValue(String data, Class<T> cls) {
        T obj = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                obj = ObjectMapperUtils.getMapperInstance().readValue(data, cls);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    public static <T> List<T> getModelListValue(String data, Class<T> cls) {
        List<T> list = null;
        if (!TextUtils.isEmpty(data)) {
            // The ArrayList<cls> type makes the mapper build elements of cls rather than generic
            // maps; with String.class, ["a","b"] becomes a two-element ArrayList.
            JavaType javaType = ObjectMapperUtils.constructParametricType(ArrayList.class, cls);
            try {
                list = ObjectMapperUtils.getMapperInstance().readValue(data, javaType);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
