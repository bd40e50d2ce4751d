package com.nd.ele.collection.service.dao;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The favorite service: add a favorite (answers its fav_id), delete one by fav_id, the favorites
 * of some source ids (fav_id, source_id and count of collectors each) and the signed-in user's
 * favorites a page at a time.
 */
public class CollectionDao extends RestDao<Object> {

    private final String mBaseUrl;

    public CollectionDao(String baseUrl) {
        mBaseUrl = baseUrl == null ? "" : (baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl);
    }

    @Override
    protected String getResourceUri() {
        return mBaseUrl + "/v1/favorites";
    }

    public JSONObject add(Map<String, Object> favorite) throws DaoException {
        return json(post(getResourceUri(), favorite, null, String.class));
    }

    public void delete(long favId) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("fav_id", favId);
        delete(getResourceUri() + "/${fav_id}", param, String.class);
    }

    public JSONArray query(List<String> sourceIds) throws DaoException {
        Map<String, Object> body = new HashMap<>();
        body.put("source_ids", sourceIds);
        return json(post(getResourceUri() + "/actions/query", body, null, String.class)).optJSONArray("items");
    }

    public JSONObject list(int page, int size) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("size", size);
        return json(get(getResourceUri() + "?page=${page}&size=${size}", param, String.class));
    }

    private static JSONObject json(String body) throws DaoException {
        try {
            return body == null || body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
        } catch (JSONException e) {
            throw new DaoException(0, e.getMessage());
        }
    }
}
