package com.nd.sdp.smartcan.appfactoryjssdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.sdp.smartcan.appfactoryjssdk.dao.DomainCacheDao;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Small helpers of the js sdk: toasts from any thread and the unified domain refresh.
 */
public final class JssdkUtils {
    private static final String TAG = "JssdkUtils";

    private JssdkUtils() {
    }

    /**
     * Shows a toast on the main thread.
     */
    public static void showMessage(final Context context, final String message, final int duration) {
        if (context == null || message == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), message, duration).show();
            }
        });
    }

    public static void showMessage(Context context, int resId, int duration) {
        if (context != null) {
            showMessage(context, context.getString(resId), duration);
        }
    }

    /**
     * The server said the unified domains of an app (and business type) changed: the cached
     * domains are dropped so the next lookup reads them again.
     *
     * @param useNet whether the next lookup must go to the network rather than the cache
     */
    public static void setUnifiedUrlUseNet(Context context, String appId, String bizType, boolean useNet) {
        Logger.i(TAG, "unified domain update, app " + appId + " biz type " + bizType + " use net " + useNet);
        DomainCacheDao dao = new DomainCacheDao(context);
        if (useNet) {
            dao.clear(bizType);
        }
    }
}
