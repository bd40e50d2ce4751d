package com.nd.sdp.android.common.downloader.jswrapper;

import android.content.Context;

import com.nd.smartcan.frame.js.IJsModule;

/**
 * Hands the js sdk the downloader's js module ("sdp.downloader"), which the JsSdkComponent
 * injects into the light app container at start.
 */
public final class DownloaderJsInterfaceFactory {

    public static final String MODULE_NAME = "sdp.downloader";

    private static IJsModule sModule;

    private DownloaderJsInterfaceFactory() {
    }

    /**
     * One module for the whole app; the context is only kept as the application context.
     */
    public static synchronized IJsModule getDownloaderJsInterface(Context context) {
        if (sModule == null) {
            sModule = new DownloaderJsModule(context.getApplicationContext());
        }
        return sModule;
    }

    private static final class DownloaderJsModule implements IJsModule {
        private final Context mContext;

        DownloaderJsModule(Context context) {
            mContext = context;
        }

        @Override
        public String getEntryName() {
            return MODULE_NAME;
        }
    }
}
