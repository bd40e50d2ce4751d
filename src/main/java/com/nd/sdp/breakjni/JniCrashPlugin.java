/*
 * Crash-monitor plugin that starts native crash capture. onCreate stores the loader bridge in a
 * static field, initializes BreakJni with the target folder, then sends the uid and an initial
 * "App start..." behavior. sync replaces the stored bridge and resends the uid, while recycle and
 * destroy do nothing.
 */
package com.nd.sdp.breakjni;

import android.content.Context;

import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.crashmonitor.ICrashPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class JniCrashPlugin implements ICrashPlugin {
    private static ILoaderBridge bridge;

    public JniCrashPlugin() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Context context, ILoaderBridge loaderBridge, File targetFloder) {
        // init runs only when both context and bridge are non-null; the uid lookup below reads the
        // static bridge stored by this or an earlier call.
        if (context != null && loaderBridge != null) {
            bridge = loaderBridge;
            BreakJni.init(targetFloder.getAbsolutePath());
        }
        BreakJni.updateUid(bridge.getPlutoApmConfig().getUid());
        BreakJni.updateBehavior("App start...");
    }

    @Override
    public void sync(ILoaderBridge loaderBridge) {
        // A null bridge is ignored, leaving the previously stored one and the uid unchanged.
        if (loaderBridge != null) {
            bridge = loaderBridge;
            BreakJni.updateUid(bridge.getPlutoApmConfig().getUid());
        }
    }

    @Override
    public void onRecycle(Context context) {

    }

    @Override
    public void onDestroy(Context context) {

    }


}
