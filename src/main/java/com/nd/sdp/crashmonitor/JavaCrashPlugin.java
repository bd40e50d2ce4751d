/*
 * Java crash plugin that stores the loader's bridge in a static field for other code to read
 * through getBridge, and starts AppCrashHandler on the given folder.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;

import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class JavaCrashPlugin implements ICrashPlugin {

    private static ILoaderBridge bridge;

    public JavaCrashPlugin() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Context context, ILoaderBridge bridge, File folder) {
        // A null context or bridge makes onCreate do nothing, so the crash handler is never set
        // up.
        if(context == null || bridge == null) {
            return;
        }
        JavaCrashPlugin.bridge = bridge;
        AppCrashHandler.getInstance().init(context, folder);
    }

    @Override
    public void sync(ILoaderBridge bridge) {
        // A null bridge is ignored, and the previously stored bridge stays in place.
        if(bridge == null) {
            return;
        }
        JavaCrashPlugin.bridge = bridge;
    }

    @Override
    public void onRecycle(Context context) {

    }

    @Override
    public void onDestroy(Context context) {

    }

    public static ILoaderBridge getBridge() {
        return bridge;
    }
}
