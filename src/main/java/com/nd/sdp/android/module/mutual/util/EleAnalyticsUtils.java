package com.nd.sdp.android.module.mutual.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The study tab's usage events, sent through the app factory's data analytics event.
 */
public final class EleAnalyticsUtils {

    private static final String EVENT_ANALYTICS = "appfactory_data_analytics_event";

    private EleAnalyticsUtils() {
    }

    /** The study tab came to the front. */
    public static void eventTabHome(Context context) {
        onEvent(context, "e101_mutual_tab_home");
    }

    /** The all-courses tab was shown. */
    public static void eventShowAllStudyFragment(Context context) {
        onEvent(context, "e101_mutual_all_study");
    }

    /** The my-study tab was shown. */
    public static void eventShowMyStudyFragment(Context context) {
        onEvent(context, "e101_mutual_my_study");
    }

    private static void onEvent(Context context, String eventName) {
        if (context == null) {
            return;
        }
        MapScriptable data = new MapScriptable();
        data.put("operate_name", "onEvent");
        data.put("operate_param", eventName);
        AppFactory.instance().triggerEvent(context, EVENT_ANALYTICS, data);
    }
}
