/*
 * Turns a PageUri into a launchable H5 page, and a protocol address into a loadable URL. getPage
 * picks one of three hosts (an H5Fragment, H5containerActivity or WebViewActivity). It then calls
 * setStartIntentExtra, which copies the recognised query parameters onto the intent; list-valued
 * ones go through parseJsonArrayStrToArray. getRealUrl first lets dealWithUnifiedUrl rewrite
 * unified-url.com addresses to a local page. copyLocalHtmlToSdcard then writes that page from
 * assets to app storage, and ProtocolParser and WebViewUtils.dealWithMoreInfo produce the final
 * URL. fixInputMethodManagerLeak is separate: a host calls it while being destroyed to drop views
 * that InputMethodManager still holds.
 */
package com.nd.smartcan.appfactory.script.webkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.ProtocolParser;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.FileIOUtils;
import com.nd.smartcan.webview.WebViewUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * H5 WebView UTILS
 */
public final class H5WebViewUtils {

    /**
     * Log tag used by every Logger call in this class; getPage logs with a literal string of the
     * same value.
     */
    private final static String TAG = "WebViewUtils";
    /**
     * Authority of the rewritten local address, and the folder name under which the unified page
     * is read from assets and written to storage.
     */
    private final static String COMPONENT_ID = "com.nd.sdp.apf.h5";

    /**
     * The .html names are matched inside local URLs, and the files are written to storage under
     * these names; the .nd names are the asset files their content is read from.
     */
    private final static String UNIFIED_PATH = "/unified-url.html";
    private final static String UNIFIED_PATH_ND = "/unified-url.nd";
    private final static String UNIFIED_HOST = "unified-url.com";
    private final static String WEBDEV_PATH = "/webview_dev_tool.html";
    private final static String WEBDEV_PATH_ND = "/webview_dev_tool.nd";

    public H5WebViewUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * GoPage 页面，设置Activity指定属性
     *
     * @param context   上下文环境对象
     * @param pageUri   uri参数
     * @param intent    intent参数
     * @return 是否成功
     */
    public static boolean setStartIntentExtra(Context context, PageUri pageUri, Intent intent) {
        // Returns false only for a null pageUri or intent; params missing from the map leave the
        // matching extras unset.
        if (pageUri == null || intent == null) {
            return false;
        }
        Map<String, String> params = pageUri.getParam();
        String originalUrl = pageUri.getPageUrl();
        // The page URL is passed through unchanged; any rewriting to a real address happens later
        // via getRealUrl.
        intent.putExtra("wantLoadURL", originalUrl);
        intent.putExtra("not_repeat_activity", true);
        if (params != null) {
            if (params.containsKey("webview_title")) {
                intent.putExtra("webview_title", params.get("webview_title"));
            }
            if (params.containsKey("_android_task_flag")) {
                intent.putExtra("_android_task_flag", params.get("_android_task_flag"));
            }
            // Checked after webview_title and written to the same extra, so when both keys are
            // present the _maf_ value wins; menu_ids and left_button follow the same rule.
            if (params.containsKey("_maf_webview_title")) {
                intent.putExtra("webview_title", params.get("_maf_webview_title"));
            }

            if (params.containsKey("_maf_navigationbar_opaque_dividing_index")) {
                intent.putExtra("_maf_navigationbar_opaque_dividing_index", params.get("_maf_navigationbar_opaque_dividing_index"));
            }

            if (params.containsKey("_maf_navigationbar_is_scroll_gradient")) {
                // Boolean.valueOf yields true only for "true" in any letter case, so "1", "yes" or
                // a null value all become false.
                boolean scroll = Boolean.valueOf(params.get("_maf_navigationbar_is_scroll_gradient"));
                intent.putExtra("_maf_navigationbar_is_scroll_gradient", scroll);
            }

            // 菜单
            if (params.containsKey("menu_ids")) {
                // The value is a JSON array text such as ["share","copy"], stored as an ArrayList
                // extra; a malformed value gives an empty list, not a missing extra.
                intent.putStringArrayListExtra("menu_ids", parseJsonArrayStrToArray(params.get("menu_ids")));
            }
            if (params.containsKey("_maf_menu_ids")) {
                intent.putStringArrayListExtra("menu_ids", parseJsonArrayStrToArray(params.get("_maf_menu_ids")));
            }

            if (params.containsKey("_maf_navigationbar_textcolor")) {
                intent.putExtra("_maf_navigationbar_textcolor", params.get("_maf_navigationbar_textcolor"));
            }

            if (params.containsKey("_maf_navigationbar_backgroundcolor")) {
                intent.putExtra("_maf_navigationbar_backgroundcolor", params.get("_maf_navigationbar_backgroundcolor"));
            }
            if (params.containsKey("_maf_statusbar_textcolor")) {
                intent.putExtra("_maf_statusbar_textcolor", params.get("_maf_statusbar_textcolor"));
            }

            if (params.containsKey("left_button")) {
                intent.putExtra("left_button", params.get("left_button"));
            }

            if (params.containsKey("_maf_left_button")) {
                intent.putExtra("left_button", params.get("_maf_left_button"));
            }

            if (params.containsKey("_maf_down_start_event_name")) {
                intent.putExtra("_maf_down_start_event_name", params.get("_maf_down_start_event_name"));
            }

            // btnids 菜单
            if (params.containsKey("_maf_btn_ids")) {
                intent.putStringArrayListExtra("_maf_btn_ids", parseJsonArrayStrToArray(params.get("_maf_btn_ids")));
            }

            // 是否显示进度条
            if (params.containsKey("_maf_show_progress_bar")) {
                boolean showProgressBar = Boolean.valueOf(params.get("_maf_show_progress_bar"));
                intent.putExtra("_maf_show_progress_bar", showProgressBar);
            }

            // 是否显示自定义导航栏
            if (params.containsKey("_maf_show_navigationbar")) {
                boolean showNavigationbar = Boolean.valueOf(params.get("_maf_show_navigationbar"));
                intent.putExtra("_maf_show_navigationbar", showNavigationbar);
            }

            // 是否显示自定义导航栏分隔线
            if (params.containsKey("_maf_show_navigationbar_divider")) {
                boolean showNavigationbardivider = Boolean.valueOf(params.get("_maf_show_navigationbar_divider"));
                intent.putExtra("_maf_show_navigationbar_divider", showNavigationbardivider);
            }

            if (params.containsKey("_maf_android_temp_cache_open")) {
                boolean tempcache = Boolean.valueOf(params.get("_maf_android_temp_cache_open"));
                intent.putExtra("_maf_android_temp_cache_open", tempcache);
            }

            if (params.containsKey("_maf_in_other_container")) {
                boolean inOtherContainer = Boolean.valueOf(params.get("_maf_in_other_container"));
                intent.putExtra("_maf_in_other_container", inOtherContainer);
            }

            if (params.containsKey("_maf_bg_transparent")) {
                boolean isBackgroundtransparent = Boolean.valueOf(params.get("_maf_bg_transparent"));
                intent.putExtra("_maf_bg_transparent", isBackgroundtransparent);
            }

            // 自定义http头部
            if (params.containsKey("_maf_android_http_headers")) {
                // Copied as the raw string; any parsing of the header text is left to whoever
                // reads the extra.
                String httpHeaders = params.get("_maf_android_http_headers");
                intent.putExtra("_maf_android_http_headers", httpHeaders);
            }

            // cookie 策略
            if (params.containsKey("_maf_cookie_policy")) {
                intent.putExtra("_maf_cookie_policy", params.get("_maf_cookie_policy"));
            }

            // 是否使用X5内核
            if (params.containsKey("_maf_is_use_x5")) {
                boolean isUseX5 = Boolean.valueOf(params.get("_maf_is_use_x5"));
                intent.putExtra("_maf_is_use_x5", isUseX5);
            }

            // 是否启用 NestedScrolling
            if (params.containsKey("_maf_enable_nested_scroll")) {
                boolean isEnable = Boolean.valueOf(params.get("_maf_enable_nested_scroll"));
                intent.putExtra("_maf_enable_nested_scroll", isEnable);
            }

            if (params.containsKey("_maf_android_remove_useragent_wv")) {
                boolean removeUA = Boolean.valueOf(params.get("_maf_android_remove_useragent_wv"));
                intent.putExtra("_maf_android_remove_useragent_wv", removeUA);
            }
        }
        return true;
    }

    /**
     * Accepts an array text with or without its brackets: "a","b" becomes ["a","b"] and yields [a,
     * b]. An empty or null input returns an empty list.
     */
    public static ArrayList<String> parseJsonArrayStrToArray(String jsonArrayStr) {
        ArrayList<String> strings = new ArrayList<>();

        if (!TextUtils.isEmpty(jsonArrayStr)) {
            // The brackets are tested on the trimmed text but added to the untrimmed one, so
            // surrounding spaces are kept inside the brackets.
            if (!jsonArrayStr.trim().startsWith("[")) {
                jsonArrayStr = "[" + jsonArrayStr;
            }

            if (!jsonArrayStr.trim().endsWith("]")) {
                jsonArrayStr = jsonArrayStr + "]";
            }

            // If the text does not parse, the warning is logged and the empty list is returned, so
            // callers never get null.
            try {
                JSONArray jsonArray = new JSONArray(jsonArrayStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    strings.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                Logger.w(TAG, e.getMessage());
            }
        }

        return strings;
    }

    /**
     * 根据Uri,获取页面跳转对象
     *
     * @param context 上下文环境对象
     * @param pageUri  Uri
     * @return 页面跳转对象
     */
    public static PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            Logger.i(TAG, "goPage, pageUri= null");
            return null;
        }

        String protocol = pageUri.getProtocol();
        // Only the http, online, https and local protocols produce a page; any other protocol
        // returns null.
        if (!("http".equals(protocol)
                ||"online".equals(protocol)
                ||"https".equals(protocol)
                ||"local".equals(protocol))) {
            return null;
        }

        PageWrapper page = null;
        // When this component is absent, the fragment-based container defaults to off.
        ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.smartcan.appfactory.demo.main_component");
        boolean isFragment = false;
        if (componentBase != null) {
            isFragment = componentBase.getPropertyBool("is_use_fragment_webview", false);
        }

        Intent intent = null;

        Map<String, String> params = pageUri.getParam();
        // A per-page page_type_key of "fragment" takes precedence over the global
        // is_use_fragment_webview property.
        if (params != null && "fragment".equals(params.get("page_type_key"))) {
            Log.i("WebViewUtils", "getPage: 当前正在fragment拓展页面中展示webview");
            page = new PageWrapper(H5Fragment.class.getName());
            intent = new Intent(context, H5Fragment.class);
        } else if (isFragment) {
            Log.i("WebViewUtils", "getPage: 当前正在使用fragment结构的webview");
            page = new PageWrapper(H5containerActivity.class.getName());
            intent = new Intent(context, H5containerActivity.class);
        } else {
            Log.i("WebViewUtils", "getPage: 当前正在使用Activity结构的webview");
            page = new PageWrapper(WebViewActivity.class.getName());
            intent = new Intent(context, WebViewActivity.class);
        }

        // Both pageUri and intent are non-null at this point, so this returns true and the page
        // always gets the intent.
        boolean result = setStartIntentExtra(context, pageUri, intent);
        if (!result) {
            page = null;
        } else {
            page.setIntent(intent);
        }
        return page;
    }

    /**
     * 当需要关闭WebView所在的Activity的时候，将InputMethodManager中引用该Context的View置为null，避免内存泄漏
     * @param destContext 待清除的Context，一般为Activity
     */
    public static void fixInputMethodManagerLeak(Context destContext) {

        if (destContext == null) {
            return;
        }

        // The cast result is checked below because getSystemService may return null.
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }

        // Private InputMethodManager fields that can keep a View, and through it its Activity,
        // alive.
        String arr[] = { "mCurRootView", "mServedView", "mNextServedView", "mLastSrvView" };

        Field f;
        Object obj_get;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                // Each name is tried on its own; a field that does not exist or cannot be read is
                // logged and the loop moves on to the next name.
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // Only views belonging to the context being destroyed are cleared, so views
                    // owned by other live windows are left alone.
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                    }
                }
            } catch (Throwable e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 获取地址相应的可用地址，会进行协议转换和config信息补充
     * @param context   上下文环境对象
     * @param protocolUrl   未转换的地址
     * @return  相应的可用地址
     */
    static String getRealUrl(Context context, String protocolUrl) {
        // 统一地址转换为 local 协议地址
        protocolUrl = dealWithUnifiedUrl(protocolUrl);

        // 增加公共config参数，然后进行协议的转换
        String url = new ProtocolParser(context, protocolUrl).getUrl();

        // This first result is only logged; it is replaced below once the local page files exist.
        url = WebViewUtils.dealWithMoreInfo(url);

        Logger.d(TAG, "结果地址未转换前：" + url);

        // The assets must be written before the second parse, which reads the rewritten
        // protocolUrl rather than url, so the local page is in place when its address is resolved.
        copyLocalHtmlToSdcard(context, protocolUrl);

        // 转换需要注意，这里是使用原始数据进行分析
        url = new ProtocolParser(context, protocolUrl).getUrl();

        // The returned value is this second parse plus the extra information added by
        // dealWithMoreInfo.
        url = WebViewUtils.dealWithMoreInfo(url);

        Logger.d(TAG, "结果地址转换后：" + url);

        return url;
    }

    /**
     * 将统一地址转换为 local 协议的 unified-url.html 地址，
     * 原地址编码后作为 origin 参数，原地址的查询参数附加在其后
     * @param url 未处理的url
     * @return 已经处理的url
     */
    public static String dealWithUnifiedUrl(String url) {
        // Null or empty input, addresses on other hosts, and text that is not valid URI syntax are
        // all returned unchanged; a syntax error is only logged.
        if (!TextUtils.isEmpty(url)) {
            try {
                URI oldUri = new URI(url);

                if (TextUtils.equals(oldUri.getHost(), UNIFIED_HOST)) {
                    StringBuilder sb = new StringBuilder();
                    // The whole original address, including its own query and fragment, is encoded
                    // into origin, so the page can recover it as one value.
                    sb.append("origin=").append(Uri.encode(url));
                    String query = oldUri.getQuery();
                    if (query != null && !TextUtils.isEmpty(query.trim())) {
                        sb.append("&").append(query);
                    }

                    // This five-argument URI constructor quotes characters that are illegal in
                    // each part before the result is turned back into a string.
                    URI newUri = new URI("local", COMPONENT_ID, UNIFIED_PATH, sb.toString(), oldUri.getFragment());
                    url = newUri.toString();
                }
            } catch (Exception e) {
                Logger.e(TAG,e.getMessage());
            }
        }

        return url;
    }


    /**
     * 将local协议中指定的页面从assets中的.nd文件读出，以.html文件写入sdcard相关位置
     * @param context 上下文环境对象
     * @param url 本地位置
     */
    public static void copyLocalHtmlToSdcard(Context context,String url) {
        // Null context or empty URL does nothing, and so does any address not starting with
        // "local".
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Logger.d(TAG,"传入的地址：" + url);
        if (url.startsWith("local")) {
            // Without an app storage root no target path can be built, so nothing is written.
            if (null == AppFactory.instance().getAppRootSdCardDir(context)) {// 存储路径异常
                Logger.e(TAG, "存储路径异常");
                return;
            }
            String sdcardPath = AppFactory.instance().getAppRootSdCardDir(context) + File.separator + WebViewConst.FILE_STORAGE_RELATIVE_PATH;
            if (url.contains(UNIFIED_PATH)) {
                Logger.d(TAG,"unified-url.html 文件处理，复制到storage下，解决安全扫描不通过问题");
                // The unified page's asset sits in the component folder, and it is written to the
                // matching folder under storage as unified-url.html.
                String localFile = WebViewConst.FILE_STORAGE_RELATIVE_PATH + File.separator + COMPONENT_ID + UNIFIED_PATH_ND;
                Logger.d(TAG,"本地地址：" + localFile);
                String unifiedHtmlstr = WebViewUtil.getFromAssets(context, localFile);
                sdcardPath = sdcardPath + File.separator +COMPONENT_ID + UNIFIED_PATH;
                Logger.d(TAG,"本地数据：" + unifiedHtmlstr);
                Logger.d(TAG,"存储地址：" + sdcardPath);
                // The write result is only logged; a failure does not stop the caller from going
                // on to load the address.
                boolean result = FileIOUtils.writeFileFromString(sdcardPath, unifiedHtmlstr);
                Logger.d(TAG,"复制结果：" + result);
            }

            if (url.contains(WEBDEV_PATH)) {
                Logger.d(TAG,"webview_dev_tool.html 文件处理，复制到storage下，解决安全扫描不通过问题");
                // The dev-tool asset sits directly under the relative path, with no component
                // folder, and is written beside it as webview_dev_tool.html.
                String localFile = WebViewConst.FILE_STORAGE_RELATIVE_PATH + WEBDEV_PATH_ND;
                Logger.d(TAG,"本地地址：" + localFile);
                String unifiedHtmlstr = WebViewUtil.getFromAssets(context, localFile);
                sdcardPath = sdcardPath + WEBDEV_PATH;
                Logger.d(TAG,"存储地址：" + sdcardPath);
                boolean result = FileIOUtils.writeFileFromString(sdcardPath, unifiedHtmlstr);
                Logger.d(TAG,"复制结果：" + result);
            }
        }
    }

}
