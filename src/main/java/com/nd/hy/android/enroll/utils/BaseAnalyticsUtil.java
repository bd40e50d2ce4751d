/*
 * Builds analytics events as MapScriptable payloads and fires them through AppFactory under the
 * appfactory_data_analytics_event name. Overloads without a Context take it from AppContextUtil. A
 * single string value is sent with the onEvent function, and a map is sent with onEventValue. Each
 * path builds the base payload with getAnalyticsMapScriptable, adds its value, and ends in the
 * Context-plus-MapScriptable overload that triggers the event.
 */
package com.nd.hy.android.enroll.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * 这是一个 AppFactory 的事件统计
 */
public class BaseAnalyticsUtil {

    public BaseAnalyticsUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void triggerAnalyticsEvent(String operateName) {
        // An empty value means the payload carries no operate_param_map_value key.
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, "");
    }

    public static void triggerAnalyticsEvent(String operateName, String operateParamMapValue) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, operateParamMapValue);
    }

    public static void triggerAnalyticsEvent(String operateName, Map<String, String> operateParamMap) {
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateName, operateParamMap);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, String operateParamMapValue) {
        triggerAnalyticsEvent(context, "onEvent", operateName, operateParamMapValue);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName, Map<String, String> operateParamMap) {
        triggerAnalyticsEvent(context, "onEventValue", operateName, operateParamMap);
    }

    public static void triggerAnalyticsEvent(Context context, String operateFunction, String operateName, String operateParamMapValue) {
        MapScriptable mapScriptable = getAnalyticsMapScriptable(operateFunction, operateName);
        // TextUtils.isEmpty treats null and empty alike, so either one leaves the value key out.
        if (!TextUtils.isEmpty(operateParamMapValue)) {
            mapScriptable.put("operate_param_map_value", operateParamMapValue);
        }
        triggerAnalyticsEvent(context, mapScriptable);
    }


    public static void triggerAnalyticsEvent(Context context, String operateFunction, String operateName, Map<String, String> operateParamMap) {
        MapScriptable mapScriptable = getAnalyticsMapScriptable(operateFunction, operateName);
        // The map is put without a null check, unlike the string overload.
        mapScriptable.put("operate_param_map", operateParamMap);
        triggerAnalyticsEvent(context, mapScriptable);
    }

    public static MapScriptable getAnalyticsMapScriptable(String operateFunction, String operateName) {
        MapScriptable mapScriptable = new MapScriptable();
        // The keys do not follow the parameter names: operate_name receives the function, such as
        // onEvent, and operate_param receives the caller's event name.
        mapScriptable.put("operate_name", operateFunction);
        mapScriptable.put("operate_param", operateName);
        return mapScriptable;
    }

    public static void triggerAnalyticsEvent(Context context, MapScriptable mapScriptable) {
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);
    }
}
