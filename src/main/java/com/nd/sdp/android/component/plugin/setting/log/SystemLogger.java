package com.nd.sdp.android.component.plugin.setting.log;

import android.util.Log;

/**
 * Writes the plugin setting log to the system log.
 */
public class SystemLogger implements IL {
    @Override
    public void d(String tag, String log) {
        Log.d(tag, String.valueOf(log));
    }

    @Override
    public void e(String tag, String log) {
        Log.e(tag, String.valueOf(log));
    }

    @Override
    public void w(String tag, String log) {
        Log.w(tag, String.valueOf(log));
    }
}
