/*
 * Static logging front that sends every debug, error and warning call to one shared IL instance,
 * which starts out as a SystemLogger.
 */
package com.nd.sdp.android.component.plugin.setting.log;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class PluginLogger {

    public PluginLogger() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Nothing in this class reassigns it, so each static call reaches the SystemLogger created
     * when the class loads.
     */
    private static IL mIL = new SystemLogger();

    public static void d(String tag, String log) {
        mIL.d(tag, log);
    }

    public static void e(String tag, String log) {
        mIL.e(tag, log);
    }

    public static void w(String tag, String log) {
        mIL.w(tag, log);
    }
}
