package com.nd.smartcan.commons.util.language;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * JSON conversions behind {@link JsonUtils}.
 */
public interface IJsonUtils {

    String obj2json(Object obj) throws IOException;

    <T> T json2pojo(String json, Class<T> clazz) throws IOException;

    Map<String, Object> json2map(String json) throws IOException;

    List json2list(String json) throws IOException;

    <T> List<T> json2list(String json, Class<T> clazz) throws IOException;

    String map2jsonStr(Map<?, ?> map) throws IOException;

    String list2jsonStr(List<?> list) throws IOException;

    JSONObject map2jsonObj(Map<?, ?> map) throws JSONException;

    <T> T map2pojo(Map<?, ?> map, Class<T> clazz);
}
