package utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

import utils.urlParam.UrlMacroparameterUtils;

/**
 * Opens a web page in the app factory's web container.
 */
public final class AfWebViewUtils {

    private AfWebViewUtils() {
    }

    public static void startAfWebView(Context context, String url) {
        startAfWebView(context, url, null);
    }

    public static void startAfWebView(Context context, String url, String title) {
        startAfWebView(context, url, title, null, false, null);
    }

    /**
     * @param extra            kept for callers; unused
     * @param autoReplaceParam whether to fill the URL's macro parameters (user id, token ...)
     * @param param            values for the macro parameters
     */
    public static void startAfWebView(Context context, String url, String title, Object extra,
                                      boolean autoReplaceParam, UrlMacroparameterUtils.UrlParamValue param) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String target = autoReplaceParam ? UrlMacroparameterUtils.replaceUrlParam(url, param) : url;
        AppFactory.instance().goPage(context, target);
    }
}
