/*
 * Thin wrappers over Jackson's ObjectMapper for converting between JSON text and objects, lists
 * and maps. Each call creates its own mapper, so a setting made in one method does not reach the
 * others; only obj2json changes any settings. All parse and write errors surface as IOException.
 */
package com.nd.uc.account.internal.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * json工具类
 */
public final class JsonUtil {
    private JsonUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static <T> T json2pojo(String jsonStr, Class<T> pojoClazz) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        // With Jackson's defaults, an unknown JSON property makes this throw.
        return objectMapper.readValue(jsonStr, pojoClazz);
    }

    /**
     * 将JSONArray转换为List集合
     */
    public static <T> List<T> json2List(String json, Class<T> clz) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        // 定义jsonList 的类型
        JavaType javaType = mapper.getTypeFactory().constructParametricType(ArrayList.class, clz);
        // Without the parametric type, the elements would be read as LinkedHashMap; here each
        // element is bound to clz, and the list is an ArrayList.
        return mapper.readValue(json, javaType);
    }

    /**
     * list转json
     */
    public static <T> String list2Json(List<T> list) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.writeValueAsString(list);
    }

    public static Map<String, Object> json2map(String jsonStr) throws IOException {
        // The raw Map.class reads nested objects as LinkedHashMap and arrays as ArrayList, and the
        // unchecked result is returned as Map<String, Object>.
        return new ObjectMapper().readValue(jsonStr, Map.class);
    }

    public static <T> String map2jsonStr(Map<String, T> map) throws IOException {
        return new ObjectMapper().writeValueAsString(map);
    }

    public static String obj2json(Object obj) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        //序列化时属性排序
        objectMapper.configure(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS, true);

        // The sorting applies to Map entries: a map {b=1, a=2} is written as {"a":2,"b":1}, while
        // POJO properties keep Jackson's own order.
        return objectMapper.writeValueAsString(obj);
    }
}
