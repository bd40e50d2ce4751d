/*
 * Sends analytics events through the app factory event bus. Every overload narrows down to a
 * MapScriptable holding operate_name and operate_param, optionally adds a string value or a map,
 * and triggers "appfactory_data_analytics_event" with a Context. Overloads without a Context use
 * the context held by AppContextUtil. String payloads are sent under operate name "onEvent" and
 * map payloads under "onEventValue". Callers may also build the MapScriptable with
 * getAnalyticsMapScriptable, add their own keys and pass it to the last overload.
 */
package com.nd.hy.android.platform.course.core.utils;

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

    /**
     * Passing "" here means the operate_param_map_value key is left out of the event entirely.
     */
    public static void triggerAnalyticsEvent(String operateParam){
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateParam, "");
    }
    public static void triggerAnalyticsEvent(String operateParam,String operateParamMapValue){
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateParam, operateParamMapValue);
    }
    public static void triggerAnalyticsEvent(String operateParam, Map<String, ?> map){
        triggerAnalyticsEvent(AppContextUtil.getContext(), operateParam, map);
    }


    public static void triggerAnalyticsEvent(Context context, String operateParam,String operateParamMapValue){
        triggerAnalyticsEvent(context, "onEvent", operateParam, operateParamMapValue);
    }
    public static void triggerAnalyticsEvent(Context context, String operateParam, Map<String, ?> map){
        triggerAnalyticsEvent(context, "onEventValue", operateParam, map);
    }



    public static void triggerAnalyticsEvent(Context context,String operateName,String operateParam,String operateParamMapValue){

        MapScriptable mapScriptable = getAnalyticsMapScriptable( operateName, operateParam);
        // TextUtils.isEmpty covers both null and "", so an empty value adds no key at all rather
        // than an empty one.
        if (!TextUtils.isEmpty(operateParamMapValue)){
            mapScriptable.put("operate_param_map_value", operateParamMapValue);
        }
        triggerAnalyticsEvent(context,mapScriptable);
    }

    public static void triggerAnalyticsEvent(Context context, String operateName,String operateParam,Map<String, ?> map){

        MapScriptable mapScriptable = getAnalyticsMapScriptable( operateName, operateParam);

        // The map is put even when it is null, since this path has no emptiness check like the
        // string path.
        mapScriptable.put("operate_param_map", map);
        triggerAnalyticsEvent(context,mapScriptable);
    }


    public static MapScriptable getAnalyticsMapScriptable(String operateName,String operateParam) {
        MapScriptable mapScriptable = new MapScriptable();

        mapScriptable.put("operate_name", operateName);
        mapScriptable.put("operate_param", operateParam);
        return mapScriptable;
    }




    public static void triggerAnalyticsEvent(Context context, MapScriptable mapScriptable){
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", mapScriptable);

    }



}
