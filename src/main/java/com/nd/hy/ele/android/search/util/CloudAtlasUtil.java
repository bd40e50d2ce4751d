package com.nd.hy.ele.android.search.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Analytics events of the search pages, sent through the app's analytics event.
 */
public final class CloudAtlasUtil {

    static final String EVENT_SEARCH_CANCEL = "e101_search_cancel";

    private CloudAtlasUtil() {
    }

    /** The user left the search without searching. */
    public static void eventSearchCancel(Context context) {
        MapScriptable param = new MapScriptable();
        param.put("operate_name", "onEvent");
        param.put("operate_param", EVENT_SEARCH_CANCEL);
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", param);
    }
}
