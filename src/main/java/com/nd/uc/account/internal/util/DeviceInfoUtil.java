package com.nd.uc.account.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.internal.di.NdUcDagger;

import java.util.UUID;

/**
 * 设备标识：第一次使用时生成随机 id 并保存，之后一直使用同一个。
 */
public final class DeviceInfoUtil {

    private static final String PREF_NAME = "nd_uc_device";
    private static final String KEY_DEVICE_ID = "uc_device_id";

    private static String sDeviceId;

    private DeviceInfoUtil() {
    }

    public static synchronized String getUcDeviceId() {
        if (sDeviceId == null) {
            // The SDK's configured context first (NdUc.buildConfiguration().withContext), else the
            // application context of the frame.
            Context context = null;
            try {
                context = NdUcDagger.instance.getCommonCmp().getConfigurationParams().getContext();
            } catch (RuntimeException e) {
                // Not configured yet.
            }
            if (context == null) {
                context = AppContextUtils.getContext();
            }
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            String id = sp.getString(KEY_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_DEVICE_ID, id).apply();
            }
            sDeviceId = id;
        }
        return sDeviceId;
    }
}
