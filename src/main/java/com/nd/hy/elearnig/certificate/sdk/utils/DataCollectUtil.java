package com.nd.hy.elearnig.certificate.sdk.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * Analytics events of the certificate pages, sent through the app's analytics event.
 */
public final class DataCollectUtil {

    private DataCollectUtil() {
    }

    /** Counts the event once, with its parameters if any ({@code value}: the count, always one). */
    public static void dataCollect(Context context, String eventId, Map<String, ?> param, String value) {
        MapScriptable data = new MapScriptable();
        data.put("operate_name", "onEvent");
        data.put("operate_param", eventId);
        if (param != null) {
            data.put("operate_param_map", param);
        }
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", data);
    }
}
