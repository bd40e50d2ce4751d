package com.nd.smartcan.commons.util.language;

import com.nd.smartcan.commons.utilsimp.language.JsonUtilsImp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * JSON conversions (Jackson), through the {@link IJsonUtils} set at start (the default one until
 * then).
 */
public final class JsonUtils {

    private static volatile IJsonUtils sImpl = new JsonUtilsImp();

    private JsonUtils() {
    }

    public static void setJsonUtils(IJsonUtils impl) {
        if (impl != null) {
            sImpl = impl;
        }
    }

    /** Object to JSON text. */
    public static String obj2json(Object obj) throws IOException {
        return sImpl.obj2json(obj);
    }

    /** JSON text to a bean of the class. */
    public static <T> T json2pojo(String json, Class<T> clazz) throws IOException {
        return sImpl.json2pojo(json, clazz);
    }

    /** JSON object text to a map (nested objects as maps, arrays as lists). */
    public static Map<String, Object> json2map(String json) throws IOException {
        return sImpl.json2map(json);
    }

    /** JSON array text to a list of plain values, maps and lists. */
    public static List json2list(String json) throws IOException {
        return sImpl.json2list(json);
    }

    /** JSON array text to a list of beans of the class. */
    public static <T> List<T> json2list(String json, Class<T> clazz) throws IOException {
        return sImpl.json2list(json, clazz);
    }

    public static String map2jsonStr(Map<?, ?> map) throws IOException {
        return sImpl.map2jsonStr(map);
    }

    public static String list2jsonStr(List<?> list) throws IOException {
        return sImpl.list2jsonStr(list);
    }

    public static JSONObject map2jsonObj(Map<?, ?> map) throws JSONException {
        return sImpl.map2jsonObj(map);
    }

    /** Map to a bean of the class. */
    public static <T> T map2pojo(Map<?, ?> map, Class<T> clazz) {
        return sImpl.map2pojo(map, clazz);
    }
}
