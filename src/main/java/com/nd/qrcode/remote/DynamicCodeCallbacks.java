package com.nd.qrcode.remote;

import android.content.Context;

/**
 * Callbacks of loading the url behind a dynamic code.
 */
public final class DynamicCodeCallbacks {

    private DynamicCodeCallbacks() {
    }

    /** Told on the main thread with the loaded url, or the failure. */
    public interface DynamicCodeListener {
        void onCodeLoaded(Context context, String url);

        void onError(Throwable e);
    }
}
