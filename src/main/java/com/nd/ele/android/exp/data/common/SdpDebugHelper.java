/*
 * Reads the host component's is_sdp_debug flag into a static field. When the flag is true, it
 * turns on WebView remote debugging and debug mode in ConsumeUtils. A null component leaves
 * sSdpDebug at its default of false.
 */
package com.nd.ele.android.exp.data.common;

import android.os.Build;
import android.webkit.WebView;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.smartcan.appfactory.component.ComponentBase;

public class SdpDebugHelper {

    /**
     * Public and written without synchronization, so other threads are not guaranteed to see the
     * value that init sets.
     */
    public static boolean sSdpDebug;

    private static final String TAG = "SdpDebugHelper";

    public SdpDebugHelper() {

    }

    /**
     * 初始化sdp调试环境
     *
     * @param hostComponent 宿主组件
     */
    public static void init(ComponentBase hostComponent) {
        if (null != hostComponent) {
            sSdpDebug = hostComponent.getComponentConfigBean().getPropertyBool("is_sdp_debug", false);
            ExpLog.d(TAG, "sSdpDebug=" + sSdpDebug);

            if (sSdpDebug) {

                enableWebViewDebug();

                ConsumeUtils.setDebug(true);
            }
        }
    }


    /**
     * 开启webview调试
     */
    private static void enableWebViewDebug() {
        // setWebContentsDebuggingEnabled exists only from API 19 (KITKAT), so older devices skip
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
