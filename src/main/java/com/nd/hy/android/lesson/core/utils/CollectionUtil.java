package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.model.ResultEntry;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Collects a lesson into the collection component, and removes it, through the component's sync events.
 */
public class CollectionUtil {

    private static final String EVENT_COLLECT = "ele_collection_save_event_sync";
    private static final String EVENT_DELETE_COLLECTION = "ele_collection_delete_event_sync";

    private static final String KEY_FAV_ID = "fav_id";
    private static final String KEY_RESULT = "result";
    private static final String KEY_ERROR = "error";

    /** Never null: with no receiver the result is a failure. */
    public static ResultEntry collect(String title, String icon, String imageUrl, String source,
                                      String sourceId, String text, String contentType, String linkCmp,
                                      String linkWeb) {
        MapScriptable data = new MapScriptable();
        data.put("title", title);
        data.put("icon", icon);
        data.put("image_url", imageUrl);
        data.put("source", source);
        data.put("source_id", sourceId);
        data.put("text", text);
        data.put("content_type", contentType);
        data.put("link", linkCmp);
        data.put("link_web", linkWeb);
        MapScriptable[] results = AppFactory.instance().getIApfEvent()
                .triggerEventSync(AppContextUtil.getContext(), EVENT_COLLECT, data);
        return toResult(results);
    }

    /** Null when no receiver answers. */
    public static ResultEntry deleteCollection(long id) {
        MapScriptable data = new MapScriptable();
        data.put(KEY_FAV_ID, id);
        MapScriptable[] results = AppFactory.instance().getIApfEvent()
                .triggerEventSync(AppContextUtil.getContext(), EVENT_DELETE_COLLECTION, data);
        if (results == null || results.length == 0) {
            return null;
        }
        return toResult(results);
    }

    private static ResultEntry toResult(MapScriptable[] results) {
        ResultEntry entry = new ResultEntry();
        if (results == null || results.length == 0 || results[0] == null) {
            entry.setMessage("ele collection return null");
            entry.setSuccess(false);
            return entry;
        }
        MapScriptable result = results[0];
        Object favId = result.get(KEY_FAV_ID);
        if (favId instanceof Number) {
            entry.setCollectionId(((Number) favId).longValue());
        }
        entry.setMessage((String) result.get(KEY_ERROR));
        entry.setSuccess(Boolean.TRUE.equals(result.get(KEY_RESULT)));
        return entry;
    }
}
