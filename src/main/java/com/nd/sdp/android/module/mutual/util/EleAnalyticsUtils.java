package com.nd.sdp.android.module.mutual.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/** The e-learning tab's analytics events, sent through the app factory's analytics event. */
public class EleAnalyticsUtils {

    static final String EVENT_TAB_HOME = "ele_mf_tab_home";
    static final String EVENT_SHOW_ALL_STUDY = "ele_mf_show_all_study";
    static final String EVENT_SHOW_MY_STUDY = "ele_mf_show_my_study";

    public static void eventTabHome(Context context) {
        trigger(context, EVENT_TAB_HOME);
    }

    public static void eventShowAllStudyFragment(Context context) {
        trigger(context, EVENT_SHOW_ALL_STUDY);
    }

    public static void eventShowMyStudyFragment(Context context) {
        trigger(context, EVENT_SHOW_MY_STUDY);
    }

    private static void trigger(Context context, String operateParam) {
        if (context == null) {
            return;
        }
        MapScriptable map = new MapScriptable();
        map.put("operate_name", "onEvent");
        map.put("operate_param", operateParam);
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", map);
    }
}
