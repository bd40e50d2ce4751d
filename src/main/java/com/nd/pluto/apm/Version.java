/*
 * Holds static version data: the code is set to 2 only when an instance is built, and
 * getVersionName builds the name lazily from the three component versions.
 */
package com.nd.pluto.apm;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Version {
    public static long versionCode;
    public static String versionName;

    //各个质量组件版本
    public static String qcCrash = "1_0_8_32_master";
    public static String qcBlock = "1_1_8_32_master";
    public static String qcNetwork = "1_9_139_master";

    public Version() {
        versionCode = 2L;
        versionName = "";
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static long getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            // A null or empty name is rebuilt here, for example as
            // "1_0_8_32_master|1_1_8_32_master|1_9_139_master"; building an instance resets the
            // name to "" and so forces a rebuild.
            versionName = qcCrash + "|" + qcBlock + "|" + qcNetwork;
        }
        return versionName;
    }
}
