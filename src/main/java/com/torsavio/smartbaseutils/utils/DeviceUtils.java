package com.torsavio.smartbaseutils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * A stable identifier of this device.
 */
public final class DeviceUtils {

    private static final String PREFS = "smartbase_device";
    private static final String KEY_UUID = "device_uuid";

    private DeviceUtils() {
    }

    /**
     * A UUID made from the Android id, or a random one kept in preferences when there is none.
     *
     * @param withoutDash whether to drop the dashes
     */
    public static String getDeviceUUID(Context context, boolean withoutDash) {
        String uuid = null;
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null && androidId.length() > 0) {
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("UTF-8")).toString();
            }
        } catch (Exception e) {
            uuid = null;
        }
        if (uuid == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            uuid = prefs.getString(KEY_UUID, null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_UUID, uuid).apply();
            }
        }
        return withoutDash ? uuid.replace("-", "") : uuid;
    }
}
