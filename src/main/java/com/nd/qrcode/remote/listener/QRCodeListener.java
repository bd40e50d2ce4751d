package com.nd.qrcode.remote.listener;

import android.content.Context;

/**
 * Told by {@link com.nd.qrcode.remote.task.DynamicCodeHandler} how to go on with a scanned url
 * once the registered apps are known.
 */
public interface QRCodeListener {

    /** Open {@code url} with its registered app (or as a page). */
    void onOpenUrl(Context context, String url);

    /** The app list could not be loaded: open {@code json} (the scanned url) as a page. */
    void onAppInfoError(Context context, String url, String json);

    /** Stop pending work. */
    void release();
}
