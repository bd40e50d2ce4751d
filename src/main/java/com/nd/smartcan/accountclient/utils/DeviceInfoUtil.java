package com.nd.smartcan.accountclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.UUID;

/**
 * Device ids sent to the user center.
 */
public final class DeviceInfoUtil {
    private static final String PREFS = "uc_device_info";
    private static final String KEY_DEVICE_ID = "uc_device_id";
    private static String sDeviceId;

    private DeviceInfoUtil() {
    }

    /**
     * An id made once for this installation and kept in the preferences.
     */
    public static synchronized String getUcDeviceId() {
        if (sDeviceId != null) {
            return sDeviceId;
        }
        Context context = AppContextUtils.getContext();
        if (context == null) {
            sDeviceId = UUID.randomUUID().toString();
            return sDeviceId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        sDeviceId = id;
        return id;
    }

    /**
     * The device's unique identification (see {@link Tools#getUniqueIdentification}).
     */
    public static String getUniqueIdentification(Context context) {
        return Tools.getUniqueIdentification(context);
    }
}
