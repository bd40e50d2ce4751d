/*
 * Saves and deletes favourites by firing synchronous app factory events and turning the first
 * reply into a ResultEntry. Both calls send a MapScriptable built from the KEY_ constants, use the
 * application context, and read fav_id, error and result back from the reply. When no handler
 * answers, getMap supplies a failure reply. As a result, collect always returns an entry, while
 * deleteCollection returns null in that case.
 */
package com.nd.ele.android.exp.core.utils;

import android.content.Context;

import com.nd.ele.android.exp.data.model.ResultEntry;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 资源收藏接口
 */
public class CollectionUtil {

    public CollectionUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void CollectionUtil() {
    }

    public static final String EVENT_COLLECT = "ele_collection_save_event_sync";
    public static final String EVENT_DLETE_COLLECTION = "ele_collection_delete_event_sync";

    public static final String KEY_TITLE = "title";
    public static final String KEY_ICON = "icon";
    public static final String KEY_IMAGE = "image_url";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SOURCE_ID = "source_id";
    public static final String KEY_TEXT = "text";
    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final String KEY_LINK_CMP = "link";
    public static final String KEY_LINK_WEB = "link_web";
    public static final String KEY_FAV_ID = "fav_id";

    public static final String KEY_RESULT = "result";
    public static final String KEY_ERROR = "error";

    public static ResultEntry collect(String title, String icon, String imageUrl, String source,
            String sourceId, String text, String contentType, String linkCmp, String linkWeb) {

        MapScriptable collData = new MapScriptable();
        collData.put(KEY_TITLE, title);
        collData.put(KEY_ICON, icon);
        collData.put(KEY_IMAGE, imageUrl);
        collData.put(KEY_SOURCE, source);
        collData.put(KEY_SOURCE_ID, sourceId);
        collData.put(KEY_TEXT, text);
        collData.put(KEY_CONTENT_TYPE, contentType);
        collData.put(KEY_LINK_CMP, linkCmp);
        collData.put(KEY_LINK_WEB, linkWeb);
        MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(
                getApplicationContext(), EVENT_COLLECT, collData);
        // Only the first reply is used, and getMap substitutes a failure map when there is no
        // reply.
        MapScriptable result = getMap(results);
        ResultEntry ret = new ResultEntry();
        // The casts expect fav_id as a Long, error as a String and result as a Boolean, and any
        // other type throws ClassCastException. The fallback map has no fav_id, so the id passed
        // on is null.
        ret.setCollectionId((Long) result.get(KEY_FAV_ID));
        ret.setMessage((String) result.get(KEY_ERROR));
        ret.setSuccess((Boolean) result.get(KEY_RESULT));

        return ret;
    }

    public static ResultEntry deleteCollection(long id) {
        ResultEntry ret = null;
        MapScriptable data = new MapScriptable();
        // The id is autoboxed to a Long under fav_id.
        data.put(KEY_FAV_ID, id);
        MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(
                getApplicationContext(), EVENT_DLETE_COLLECTION, data);
        // A null or empty reply returns null instead of the fallback entry, so callers must check
        // for null.
        if (null != results && results.length != 0) {
            MapScriptable result = getMap(results);
            ret = new ResultEntry();
            ret.setCollectionId((Long) result.get(KEY_FAV_ID));
            ret.setMessage((String) result.get(KEY_ERROR));
            ret.setSuccess((Boolean) result.get(KEY_RESULT));
        }

        return ret;
    }

    private static Context getApplicationContext() {
        return AppContextUtil.getContext();
    }

    private static MapScriptable getMap(MapScriptable[] results) {
        MapScriptable ret;
        if (null == results || results.length == 0) {
            ret = new MapScriptable();
            // Fallback reply with result false and a fixed error text, so a missing handler reads
            // as a failed save.
            ret.put(KEY_ERROR, "ele collection return null");
            ret.put(KEY_RESULT, false);
        } else {
            ret = results[0];
        }

        return ret;
    }
}
