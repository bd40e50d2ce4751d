/*
 * Loads the jdc_live native library. A load failure is logged and swallowed, so native methods
 * such as CryptoUtil.getContentList later throw UnsatisfiedLinkError when called.
 */
package com.quanorio.media.live.util;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

public class LibLoadUtil {

    private static final String logTag = LibLoadUtil.class.getSimpleName();

    public LibLoadUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void load() {
        try {
            System.loadLibrary("jdc_live");
        } catch (java.lang.UnsatisfiedLinkError e) {
            e.printStackTrace();
            Log.e(logTag, "No libjdc_live.so");
        }
    }
}
