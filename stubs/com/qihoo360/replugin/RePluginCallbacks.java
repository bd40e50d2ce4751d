package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;

/*
 * Stand-in for RePlugin's com.qihoo360.replugin.RePluginCallbacks (the plugin framework is not served by Maven Central):
 * just what the app's own RePlugin classes call; no plugins are loaded.
 */
public class RePluginCallbacks {
    private final Context mContext;

    public RePluginCallbacks(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public RePluginClassLoader createClassLoader(ClassLoader parent, ClassLoader original) {
        return new RePluginClassLoader(parent, original);
    }

    /**
     * An activity of a plugin that is not installed was asked for.
     *
     * @return whether the app handled it
     */
    public boolean onPluginNotExistsForActivity(Context context, String plugin, Intent intent, int process) {
        return false;
    }

    public boolean onLoadLargePluginForActivity(Context context, String plugin, Intent intent, int process) {
        return false;
    }
}
