/*
 * Holds one process-wide debug flag in a static field. setIsDebugMode stores it and isDebugMode
 * returns it, logging a LogProxy warning on every call while it is true; that warning appears only
 * when LogProxy logging is enabled.
 */
package com.nd.cloudatlas.debug;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *  调试功能辅助类（正式版本不要开启调试模式，调试模式下 sdk 会抛出异常）
 */
public class DebugHelper {
    private static boolean sIsDebugMode = false;

    public DebugHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断SDK是否处于调试模式（只用于本地开发调试，正式版本千万不要使用）
     */
    public static boolean isDebugMode() {
        if (sIsDebugMode) {
            LogProxy.w("云图SDK处于调试模式（只用于本地开发调试），会抛出异常，正式版本千万不要开启调试模式");
        }
        return sIsDebugMode;
    }

    /**
     * 设置SDK是否处于调试模式（正式版本千万不要使用）
     */
    public static void setIsDebugMode(boolean isDebugMode) {
        sIsDebugMode = isDebugMode;
    }
}
