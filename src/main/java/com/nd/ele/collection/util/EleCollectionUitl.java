package com.nd.ele.collection.util;

import android.content.Context;

import com.nd.ele.collection.data.BaseCollection;
import com.nd.ele.collection.data.ImageCollection;
import com.nd.ele.collection.data.LinkCollection;
import com.nd.ele.collection.data.ResultEntry;
import com.nd.ele.collection.data.TextCollection;
import com.nd.ele.collection.data.VideoCollection;
import com.nd.ele.collection.service.init.ClientApiManager;
import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The collection requests the component's events and pages make, against the favorite service
 * (called on the caller's thread: the sync events run on the thread that triggers them).
 */
public final class EleCollectionUitl {

    /** The social collections' main page (all of the user's collections). */
    private static final String CMP_SOCIAL_COLLECTIONS = "cmp://com.nd.social.collection/collection_main_page";

    private EleCollectionUitl() {
    }

    /** Saves a favorite from the save event's parameters (title, text, source_id, content_type, link ...). */
    public static ResultEntry addCollection(Context context, Map<String, Object> params) {
        Map<String, Object> favorite = new HashMap<>();
        if (params != null) {
            favorite.putAll(params);
        }
        return add(favorite);
    }

    public static ResultEntry addLinkCollection(Context context, LinkCollection collection) {
        return add(collection);
    }

    public static ResultEntry addTextCollection(Context context, TextCollection collection) {
        return add(collection);
    }

    public static ResultEntry addImageCollection(Context context, ImageCollection collection) {
        return add(collection);
    }

    public static ResultEntry addVideoCollection(Context context, VideoCollection collection) {
        return add(collection);
    }

    private static ResultEntry add(BaseCollection collection) {
        return add(collection.toMap());
    }

    private static ResultEntry add(Map<String, Object> favorite) {
        ResultEntry entry = new ResultEntry();
        try {
            JSONObject answer = ClientApiManager.getCollectionDao().add(favorite);
            entry.setCollectionId(answer.optLong("fav_id"));
            entry.setSuccess(entry.getCollectionId() > 0);
        } catch (DaoException e) {
            Ln.e(e.getMessage());
            entry.setMessage(e.getMessage());
        }
        return entry;
    }

    public static ResultEntry deleteCollection(Context context, long collectionId) {
        ResultEntry entry = new ResultEntry();
        entry.setCollectionId(collectionId);
        try {
            ClientApiManager.getCollectionDao().delete(collectionId);
            entry.setSuccess(true);
        } catch (DaoException e) {
            Ln.e(e.getMessage());
            entry.setMessage(e.getMessage());
        }
        return entry;
    }

    /** The favorites of the source ids: "items", each with fav_id, source_id and count of collectors. */
    public static MapScriptable batchGetCollection(Context context, List<String> sourceIds) {
        MapScriptable result = new MapScriptable();
        try {
            JSONArray items = ClientApiManager.getCollectionDao().query(sourceIds);
            result.put("items", items == null ? new JSONArray() : items);
        } catch (DaoException e) {
            Ln.e(e.getMessage());
            result.put("error", e.getMessage());
        }
        return result;
    }

    /** For each source id the signed-in user's favorite id, 0 when it is not collected. */
    public static Map<String, Long> hasCollectedBySourceIds(Context context, List<String> sourceIds) {
        Map<String, Long> collected = new LinkedHashMap<>();
        for (String sourceId : sourceIds) {
            collected.put(sourceId, 0L);
        }
        try {
            JSONArray items = ClientApiManager.getCollectionDao().query(sourceIds);
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null && collected.containsKey(item.optString("source_id"))) {
                    collected.put(item.optString("source_id"), item.optLong("fav_id"));
                }
            }
        } catch (DaoException e) {
            Ln.e(e.getMessage());
        }
        return collected;
    }

    /** Opens the social collections' main page. */
    public static void goCollectionsActivity(Context context) {
        AppFactory.instance().goPage(context, CMP_SOCIAL_COLLECTIONS);
    }
}
