/*
 * Decides, from Build.DEVICE, Build.MODEL and the SDK level, whether original-quality playback of
 * f4v or m3u8 should be avoided on this device, by matching fixed name lists.
 */
package com.nd.sdp.ele.android.video.tools;

import android.os.Build;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 原画模式特殊设备特殊适配.
 */

public class OriginalSpecialDevice {

    public OriginalSpecialDevice() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private static final String[] DEVICE_LIST_NOT_SUPPORT_F4V_FOR_ORIGINAL = {
            "mx3", "A788t", "EOS_lte", "hwmt7", "bbk89_cmcc_jb2",
    };
    private static final String[] MODEL_LIST_NOT_SUPPORT_F4V_FOR_ORIGINAL = {
            "TCL S838M",
    };

    public static boolean isDeviceNotSupportF4vForOriginal() {
        return isDeviceNotSupportF4vForOriginal(Build.DEVICE, Build.MODEL);
    }

    /**
     * Device and model names match an entry exactly or after lower-casing, so "MX3" matches "mx3",
     * but entries with capitals such as "A788t" match only exactly. Any device or model containing
     * "TCL" (case-sensitive) also returns true, and null names throw.
     */
    public static boolean isDeviceNotSupportF4vForOriginal(String device, String model) {
        for (String str : DEVICE_LIST_NOT_SUPPORT_F4V_FOR_ORIGINAL) {
            if (str.equals(device) || str.equals(device.toLowerCase())) {
                return true;
            }
        }
        for (String str : MODEL_LIST_NOT_SUPPORT_F4V_FOR_ORIGINAL) {
            if (str.equals(model) || str.equals(model.toLowerCase())) {
                return true;
            }
        }
        if (device.contains("TCL") || model.contains("TCL")) {
            return true;
        }
        return false;
    }

    private static final String[] DEVICE_LIST_NOT_SUPPORT_M3U8_FOR_ORIGINAL = {
            "bbk89_cmcc_jb2", "mx3",
    };
    private static final String[] MODEL_LIST_NOT_SUPPORT_M3U8_FOR_ORIGINAL = {
            "vivo Y31A",
            "vivo X6D",
            "vivo V3Max A",
            "Redmi Note 2",
            "vivo Y55",
            "HUAWEI NXT-AL10",
            "vivo X9s",
            "VKY-AL00",
            "Pixel XL",
    };

    // 按 "型号_设备名" 匹配的不支持 m3u8 的设备
    private static final String[] NOT_SUPPORT_M3U8 = {"MIX 2_chiron"};

    public static boolean isDeviceNotSupportM3u8ForOriginal() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) { //原画只支持sdk19以上
            return true;
        }
        // Set by any of the three lists below. Each loop stops at its first hit, but the later
        // lists still run.
        boolean ndVideoLog = false;
        String deviceName = Build.DEVICE;
        for (String str : DEVICE_LIST_NOT_SUPPORT_M3U8_FOR_ORIGINAL) {
            if (str.equals(deviceName) || str.equals(deviceName.toLowerCase())) {
                ndVideoLog = true;
                break;
            }
        }
        String modelName = Build.MODEL;
        for (String str : MODEL_LIST_NOT_SUPPORT_M3U8_FOR_ORIGINAL) {
            // Model names match case-insensitively here, unlike the device check above.
            if (str.equalsIgnoreCase(modelName)) {
                ndVideoLog = true;
                break;
            }
        }
        // For example, model "MIX 2" on device "chiron" gives the key "MIX 2_chiron", which is
        // then matched case-insensitively.
        String key = modelName + "_" + deviceName;
        for (String str : NOT_SUPPORT_M3U8) {
            if (str.equalsIgnoreCase(key)) {
                ndVideoLog = true;
                break;
            }
        }
        return ndVideoLog;
    }

}
