/*
 * Wraps a Jackson ObjectMapper that turns JSON strings into objects or lists, and objects back
 * into JSON. Reading ignores JSON fields that have no matching property instead of failing.
 */
package com.torsavio.smartbaseutils.net;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JackJsonParser {
    private ObjectMapper objectMapper;

    public JackJsonParser() {
        objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 解析列表
     */
    public <T> List<T> parseObjectList(String jsonStr, Class<T> tClass) throws IOException {
        // Builds the type ArrayList<T> so that each element becomes a T rather than a generic map;
        // for example, a two-element JSON array read with Foo.class gives a list of two Foo
        // objects.
        JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, tClass);
        return objectMapper.readValue(jsonStr, javaType);
    }

    /**
     * 解析对象
     */
    public <T> T parseObject(String jsonStr, Class<T> tClass) throws IOException {
        return objectMapper.readValue(jsonStr, tClass);
    }

    /**
     * 生成String类型json参数
     */
    public <T> String parseJson(T t) throws JsonProcessingException {
        // Each call creates a new mapper with default settings instead of using the configured
        // field.
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.writeValueAsString(t);
    }


}
