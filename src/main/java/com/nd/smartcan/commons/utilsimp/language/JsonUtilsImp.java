package com.nd.smartcan.commons.utilsimp.language;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.language.IJsonUtils;
import com.nd.smartcan.commons.util.language.Json2Std;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Default {@link IJsonUtils}, on the mapper of {@link Json2Std}.
 */
public class JsonUtilsImp implements IJsonUtils {

    private static ObjectMapper mapper() {
        return Json2Std.getObectMapper();
    }

    @Override
    public String obj2json(Object obj) throws IOException {
        return mapper().writeValueAsString(obj);
    }

    @Override
    public <T> T json2pojo(String json, Class<T> clazz) throws IOException {
        return mapper().readValue(json, clazz);
    }

    @Override
    public Map<String, Object> json2map(String json) throws IOException {
        return mapper().readValue(json, new TypeReference<Map<String, Object>>() {
        });
    }

    @Override
    public List json2list(String json) throws IOException {
        return mapper().readValue(json, List.class);
    }

    @Override
    public <T> List<T> json2list(String json, Class<T> clazz) throws IOException {
        ObjectMapper mapper = mapper();
        return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, clazz));
    }

    @Override
    public String map2jsonStr(Map<?, ?> map) throws IOException {
        return mapper().writeValueAsString(map);
    }

    @Override
    public String list2jsonStr(List<?> list) throws IOException {
        return mapper().writeValueAsString(list);
    }

    @Override
    public JSONObject map2jsonObj(Map<?, ?> map) throws JSONException {
        try {
            return new JSONObject(mapper().writeValueAsString(map));
        } catch (IOException e) {
            throw new JSONException(e.getMessage());
        }
    }

    @Override
    public <T> T map2pojo(Map<?, ?> map, Class<T> clazz) {
        return mapper().convertValue(map, clazz);
    }
}
