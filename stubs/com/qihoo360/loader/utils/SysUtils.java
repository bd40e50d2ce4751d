package com.qihoo360.loader.utils;

import android.app.Application;

/*
 * Stand-in for RePlugin's com.qihoo360.loader.utils.SysUtils (the plugin framework is not served by Maven Central):
 * just what the app's own RePlugin classes call; no plugins are loaded.
 */
public class SysUtils {

    /**
     * @return this process's name (the package name for the main process)
     */
    public static String getCurrentProcessName() {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return null;
    }
}
