/*
 * Reports analytics events by packing an operation name, a parameter and an optional value into a
 * MapScriptable, then triggering appfactory_data_analytics_event through AppFactory. reportEvent
 * is the shorthand that fixes the operation name to onEvent.
 */
package com.nd.qrcode.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 *   数据统计事件上报
 */
public final class AnalyticsEvents {

    public static final void reportEvent(Context context, String operate_param,
                                          String operate_param_map_value) {
        reportEventWithValue(context, "onEvent", operate_param, operate_param_map_value);
    }

    public static final void reportEventWithValue(Context context, String operate_name,
                                                   String operate_param,
                                                   String operate_param_map_value) {
        // A null context drops the event without reporting it.
        if (null == context) {
            return;
        }
        MapScriptable map = new MapScriptable();

        map.put("operate_name", operate_name);
        map.put("operate_param", operate_param);
        // An empty or null value leaves the key out of the map rather than sending an empty
        // string.
        if (!TextUtils.isEmpty(operate_param_map_value)) {
            map.put("operate_param_map_value", operate_param_map_value);
        }

        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", map);
    }

}
