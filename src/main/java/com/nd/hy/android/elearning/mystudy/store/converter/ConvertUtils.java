package com.nd.hy.android.elearning.mystudy.store.converter;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.elearning.course.data.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {
    /**
     * Parses JSON into clazz with a fresh ObjectMapper; returns null for null or empty data and
     * for unparsable input, which is only logged.
     */
    public static <T> T getModelValue(String data, Class<T> clazz){
        T tValue = null;
        if (!TextUtils.isEmpty(data)) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                tValue = objectMapper.readValue(data, clazz);
            } catch (IOException e) {
                Logger.e(e);
            }
        }
        return tValue;
    }

    /**
     * Parses a JSON array into a list of clazz; null or empty data and parse failures both yield
     * null, never an empty list.
     */
    public static <T> List<T> getModelListValue(String data, Class<T> clazz){
        List<T> tList = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        // The element type must be given at runtime because erasure hides T from Jackson.
        JavaType collectionType = ObjectMapperUtils.constructParametricType(ArrayList.class, clazz);

        try {
            tList = ObjectMapperUtils.getMapperInstance().readValue(data, collectionType);

        } catch (IOException e) {
            Logger.e(e);
        }
        return tList;
    }

    /**
     * Serializes model to JSON; a null model or a serialization failure returns null.
     */
    public static String getDBValue(Object model){
        String tEntity = null;
        if (null != model) {
            try {
                tEntity = ObjectMapperUtils.getMapperInstance().writeValueAsString(model);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        return tEntity;
    }
}
