package com.nd.android.smartcan.datacollection;

import android.content.Context;
import android.os.Build;

import com.nd.smartcan.commons.util.system.SystemInfoUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events and the device facts sent with them.
 */
public final class EventUtil {

    private EventUtil() {
    }

    /** Records an event of the scope (tag) with its extras, as a trace of the event name "event". */
    public static void e(Context context, String tag, String key, Map<String, Object> extras) {
        String info = extras == null ? "" : new JSONObject(extras).toString();
        DataCollection.methodTracing(context, "event", tag + ":" + key, info);
    }

    /** Device, system, app and network facts. */
    public static Map<String, Object> getSysInfo(Context context) {
        Map<String, Object> info = new HashMap<>();
        info.put("model", Build.MODEL);
        info.put("brand", Build.BRAND);
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("sdk_int", Build.VERSION.SDK_INT);
        info.put("app_id", SystemInfoUtil.getApplicationId(context));
        info.put("app_version", SystemInfoUtil.getVersionCode(context));
        info.put("network", SystemInfoUtil.getNetworkTypeName(context));
        return info;
    }
}
