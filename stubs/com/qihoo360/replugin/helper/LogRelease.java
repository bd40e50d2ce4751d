package com.qihoo360.replugin.helper;

import android.util.Log;

/*
 * Stand-in for RePlugin's com.qihoo360.replugin.helper.LogRelease (the plugin framework is not served by Maven Central):
 * just what the app's own RePlugin classes call; no plugins are loaded.
 */
public class LogRelease {

    public static int i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    public static int w(String tag, String msg) {
        return Log.w(tag, msg);
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
