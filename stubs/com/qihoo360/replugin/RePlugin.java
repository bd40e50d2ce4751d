package com.qihoo360.replugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.qihoo360.replugin.model.PluginInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/*
 * Stand-in for RePlugin's com.qihoo360.replugin.RePlugin (the plugin framework is not served by Maven Central):
 * just what the app's own RePlugin classes call; no plugins are loaded.
 */
public class RePlugin {
    private static RePluginConfig sConfig = new RePluginConfig();
    private static final Set<String> sCertSignatures = new HashSet<String>();
    private static final Map<String, IBinder> sGlobalBinders = new HashMap<String, IBinder>();

    /**
     * Set by the host app at start (RePlugin.App.attachBaseContext in the real framework).
     */
    /**
     * The host application's hooks: attachBaseContext takes the configuration, onCreate starts the
     * framework (nothing to start here).
     */
    public static class App {
        public static void attachBaseContext(Context context, RePluginConfig config) {
            setConfig(config);
        }

        public static void onCreate() {
        }
    }

    public static void setConfig(RePluginConfig config) {
        sConfig = config;
    }

    public static RePluginConfig getConfig() {
        return sConfig;
    }

    public static void addCertSignature(String md5) {
        sCertSignatures.add(md5);
    }

    public static boolean enableDebugger(Context context, boolean isDebug) {
        return isDebug;
    }

    /**
     * @return the installed plugin's info; installing is not supported here, so always null
     */
    public static PluginInfo install(String path) {
        return null;
    }

    public static boolean uninstall(String pluginName) {
        return false;
    }

    public static boolean preload(String pluginName) {
        return false;
    }

    public static boolean preload(PluginInfo pluginInfo) {
        return false;
    }

    public static boolean isPluginInstalled(String pluginName) {
        return false;
    }

    public static boolean isPluginRunning(String pluginName) {
        return false;
    }

    public static PluginInfo getPluginInfo(String pluginName) {
        return null;
    }

    public static boolean loadPlugin(String pluginName) {
        return false;
    }

    public static ClassLoader fetchClassLoader(String pluginName) {
        return null;
    }

    public static Context fetchContext(String pluginName) {
        return null;
    }

    public static IBinder fetchBinder(String pluginName, String module) {
        return null;
    }

    public static boolean startActivity(Context context, Intent intent) {
        return false;
    }

    public static boolean startActivity(Context context, Intent intent, String pluginName, String activity) {
        return false;
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        return false;
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode, android.os.Bundle options) {
        return false;
    }

    public static boolean registerGlobalBinder(String name, IBinder binder) {
        synchronized (sGlobalBinders) {
            sGlobalBinders.put(name, binder);
        }
        return true;
    }

    public static IBinder getGlobalBinder(String name) {
        synchronized (sGlobalBinders) {
            return sGlobalBinders.get(name);
        }
    }
}
