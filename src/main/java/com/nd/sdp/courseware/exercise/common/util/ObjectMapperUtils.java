/*
 * Wraps one shared, preconfigured Jackson ObjectMapper behind static helpers for reading and
 * writing JSON. The static block sets the mapper to ignore unknown properties, to allow beans with
 * no properties, to format dates as yyyy-MM-dd and to omit null fields on output. On a parse or
 * write failure each helper logs the error and returns null, or an empty string for
 * writeValueAsString, so callers check results instead of catching exceptions. The create*
 * variants first build a JavaType, which keeps the element types of generic containers despite
 * erasure.
 */
package com.nd.sdp.courseware.exercise.common.util;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectMapperUtils {

    private static final String TAG = "ObjectMapperUtils";

    private static ObjectMapper sObjectMapper = new ObjectMapper();

    static {
        sObjectMapper = new ObjectMapper();
        // Objects with no serializable properties are written as {} instead of causing an
        // exception.
        sObjectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        // Extra JSON keys with no matching field are skipped rather than failing the whole parse.
        sObjectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Dates are written and read as day-only text, so a time of day is lost on a round trip.
        sObjectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd")); //全局默认时间格式
        // Fields holding null are left out of the output entirely rather than written as null.
        sObjectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    public ObjectMapperUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the shared mapper itself, so configuration changes made on it affect every helper
     * here.
     */
    public static ObjectMapper getInstance() {
        return sObjectMapper;
    }

    public static <T> T readValue(String content, Class<T> valueType) {
        T result = null;
        try {
            // Only IOException is caught; Jackson's parse and mapping errors are IOExceptions, so
            // malformed JSON yields null.
            result = sObjectMapper.readValue(content, valueType);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }

        return result;
    }

    public static <T> T readValues(String content, TypeReference<T> valueType) {
        T result = null;
        try {
            // A TypeReference keeps the full generic type, e.g. new
            // TypeReference<List<FontSize>>(){} yields a typed list.
            result = sObjectMapper.readValue(content, valueType);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }

        return result;
    }

    public static String writeValueAsString(Object value) {
        // Starts as an empty string, so a failed write returns "" where the readers return null.
        String result = "";
        try {
            result = sObjectMapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }

        return result;
    }


    /**
     * 将json转成对象
     *
     * @param message  json数据
     * @param javaType 转换类型
     * @param <T>      返回类型
     */
    public static <T> T createFromJson(String message, JavaType javaType) {
        T model = null;
        try {
            model = sObjectMapper.readValue(message, javaType);
        } catch (Exception e) {
            // The log line includes the whole input message, however large.
            Log.e(TAG, "createFromJson failed\n" + Log.getStackTraceString(e) + "\nmessage = " + message);
        }

        return model;
    }

    /**
     * 将json转成map
     *
     * @param message 要转换的json
     * @param clazz   字段转换的的类型
     * @param <T>     返回值类型
     */
    public static <T> Map<String, T> createMapFromJson(String message, Class<?> clazz) {
        Map<String, T> model = null;
        try {
            // Builds HashMap<String, clazz>, e.g. with FontSize, {"a":{"size":12}} becomes a map
            // from "a" to a FontSize of size 12; T is not checked against clazz, so a mismatch
            // only surfaces when values are used.
            JavaType javaType = sObjectMapper.getTypeFactory().constructParametricType(HashMap.class, String.class, clazz);
            model = sObjectMapper.readValue(message, javaType);
        } catch (Exception e) {
            Log.e(TAG, "createMapFromJson failed\n" + Log.getStackTraceString(e) + "\nmessage = " + message);
        }

        return model;
    }

    /**
     * 将json转成list
     *
     * @param message       要转换的json
     * @param targetClasses 要转换的类型
     * @param <T>           转换类型
     */
    public static <T> List<T> createListFromJson(String message, Class<?> targetClasses) {
        List<T> model = null;
        try {
            // Builds List<targetClasses>, and Jackson fills it with a concrete list
            // implementation, since List itself is abstract.
            JavaType javaType = sObjectMapper.getTypeFactory().constructParametricType(List.class, targetClasses);
            model = sObjectMapper.readValue(message, javaType);
        } catch (Exception e) {
            Log.e(TAG, "createListFromJson failed\n" + Log.getStackTraceString(e) + "\nmessage = " + message);
        }
        return model;
    }

    /**
     * 获取最终返回Object类型
     *
     * @param parametrized 泛型
     * @param pArameters   泛型类型
     */
    public static JavaType getParametricType(Class<?> parametrized, Class<?>... pArameters) {
        // E.g. (Map.class, String.class, Integer.class) gives Map<String,Integer>; a wrong
        // parameter count makes Jackson throw here, uncaught.
        return sObjectMapper.getTypeFactory().constructParametricType(parametrized, pArameters);
    }


    /**
     * json转成对象
     *
     * @param message       json 字符串
     * @param parametrized  泛型
     * @param pArameters    泛型类型
     * @param <T>           返回值类型
     * @return 返回实体
     */
    public static <T> T createFromJson(String message, Class<T> parametrized, Class<?>... pArameters) {
        T model = null;
        try {
            // Type building sits inside the try, so a wrong parameter count is logged and returns
            // null, unlike getParametricType.
            JavaType javaType = sObjectMapper.getTypeFactory().constructParametricType(parametrized, pArameters);
            model = sObjectMapper.readValue(message, javaType);
        } catch (Exception e) {
            Log.e(TAG, "createFromJson failed\n" + Log.getStackTraceString(e) + "\nmessage = " + message);
        }

        return model;
    }

}
