/*
 * Builds analytics tables and hands them to the app factory's data analytics event. The short
 * overloads fill in the application context and then pick the operation name: a string value
 * becomes onEvent and a map becomes onEventValue. Both paths build the same base table of
 * operate_name and operate_param, add the value or the map, and end in the overload that triggers
 * the event.
 */
package com.nd.ele.android.exp.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

public class BaseAnalyticsUtil {
    public BaseAnalyticsUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void triggerAnalyticsEvent(String operateParam) {
        // Passes an empty value, so the table carries no operate_param_map_value key.
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateParam, "");
    }

    public static void triggerAnalyticsEvent(String operateParam, String operateParamMapValue) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateParam, operateParamMapValue);
    }

    public static void triggerAnalyticsEvent(String operateParam, Map<String, String> map) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateParam, map);
    }

    public static void triggerAnalyticsEvent(Context context, String operateParam, String operateParamMapValue) {
        triggerAnalyticsEvent(context, "onEvent", operateParam, operateParamMapValue);
    }

    public static void triggerAnalyticsEvent(Context context, String operateParam, Map<String, String> map) {
        triggerAnalyticsEvent(context, "onEventValue", operateParam, map);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam, String operateParamMapValue) {
        MapScriptable table = getAnalyticsMapScriptable(operateName, operateParam);
        // A null or empty value is left out rather than sent as an empty entry.
        if (!TextUtils.isEmpty(operateParamMapValue)) {
            table.put("operate_param_map_value", operateParamMapValue);
        }

        triggerAnalyticsEvent(context, table);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParam, Map<String, String> map) {
        MapScriptable table = getAnalyticsMapScriptable(operateName, operateParam);
        // The map is put with no emptiness check, unlike the string value in the overload above.
        table.put("operate_param_map", map);
        triggerAnalyticsEvent(context, table);
    }

    /**
     * Public so that a caller can build the base table, add its own keys and pass it to the final
     * overload.
     */
    public static MapScriptable getAnalyticsMapScriptable(String operateName, String operateParam) {
        MapScriptable table = new MapScriptable();
        table.put("operate_name", operateName);
        table.put("operate_param", operateParam);
        return table;
    }

    public static void triggerAnalyticsEvent(Context context, MapScriptable table) {
        // Every overload ends here, and each one uses the same fixed event name.
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", table);
    }
}
