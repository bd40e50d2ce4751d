/*
 * Opens a URL through AppFactory's goPage. It does nothing when the context is null, the URL is
 * empty, or AppFactory is not yet initialised.
 */
package com.nd.qrcode.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;

public final class PageNavigator {

    private static final String TAG = PageNavigator.class.getSimpleName();

    private PageNavigator() {
    }

    public static void openPage(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            // Logging comes before the init check, so a logged URL may still not open.
            Log.i(TAG, "WebView goPage url : " + url);
            AppFactory af = AppFactory.instance();
            if (af.isInited()) {
                af.goPage(context, url);
            }
        }
    }
}
