/*
 * Reports whether the running device is one of a fixed set of model/device pairs.
 */
package com.nd.sdp.ele.android.video.tools;

import android.os.Build;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 某些设备回退播放使用原始引擎播放
 */
public class ReplayOriginDevice {

    public static final String[] MODEL = {"MI PAD 2", "ActivPanel", "MStar Android TV"};
    public static final String[] DEVICE = {"latte", "ActivPanel", "sugarcane"};

    public ReplayOriginDevice() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isIn() {
        for (int i = 0; i < MODEL.length; i++) {
            // MODEL and DEVICE are parallel arrays, so both values at the same index must match,
            // ignoring case; e.g. model "mi pad 2" with device "latte" matches index 0.
            if (MODEL[i].equalsIgnoreCase(Build.MODEL) && DEVICE[i].equalsIgnoreCase(Build.DEVICE)) {
                return true;
            }
        }
        return false;
    }
}
