package com.nd.sdp.module.bridge.utils;

import android.content.Context;

import java.io.File;

/**
 * The folder where a module page's images and saved files are kept (in the app's cache).
 */
public final class ImageCacheUtil {

    private static File sCacheDir;

    private ImageCacheUtil() {
    }

    public static synchronized void init(Context context) {
        if (sCacheDir == null && context != null) {
            sCacheDir = new File(context.getCacheDir(), "module_bridge");
            sCacheDir.mkdirs();
        }
    }

    /**
     * Null until {@link #init(Context)} ran.
     */
    public static synchronized File getCacheDir() {
        return sCacheDir;
    }
}
