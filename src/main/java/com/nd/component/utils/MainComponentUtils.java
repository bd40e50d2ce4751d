package com.nd.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.nd.component.MainComponent;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the main component: tab configuration, web tabs, the main page's storage and the
 * data analytics events.
 */
public final class MainComponentUtils {
    private static final String TAG = "MainComponentUtils";
    /** The id the main component is registered under. */
    public static final String MAIN_COMPONENT_ID = "com.nd.smartcan.appfactory.demo.main_component";
    private static final String PREFS_NAME = "maincomponent_storage";
    private static final String WEBVIEW_PAGE = "webview";
    private static final String KEY_URL = "url";
    private static final String DEFAULT_PAGE_ID = "tab";
    private static final String TAB_GROUP = "items";

    /** When the app process started (ms), for the start-time report. */
    private static long sBeginTimeMills = System.currentTimeMillis();

    private MainComponentUtils() {
    }

    public static long getBeginTimeMills() {
        return sBeginTimeMills;
    }

    public static void setBeginTimeMills(long beginTimeMills) {
        sBeginTimeMills = beginTimeMills;
    }

    /**
     * @return true on a large screen (a pad)
     */
    public static boolean isPad(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * @return true when the app is not debuggable
     */
    public static boolean isRelease(Context context) {
        if (context == null) {
            return true;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public static void showMessage(Context context, int resId, int duration) {
        if (context != null) {
            Toast.makeText(context, resId, duration).show();
        }
    }

    /**
     * Whether the trial period set in the main component's properties is over: the boolean
     * property {@code switchKey} turns the check on, the property {@code dateKey} holds the last
     * day ("yyyy-MM-dd").
     */
    public static boolean isBeyondTrialPeriod(Context context, String switchKey, String dateKey) {
        ComponentBase component = getMainComponent();
        if (component == null || component.getComponentConfigBean() == null) {
            return false;
        }
        IConfigBean bean = component.getComponentConfigBean();
        if (!bean.getPropertyBool(switchKey, false)) {
            return false;
        }
        String date = bean.getProperty(dateKey, null);
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        try {
            Date last = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.trim());
            return System.currentTimeMillis() > last.getTime() + 24L * 60 * 60 * 1000;
        } catch (ParseException e) {
            Logger.w(TAG, "trial period date is not yyyy-MM-dd: " + date);
            return false;
        }
    }

    private static ComponentBase getMainComponent() {
        return AppFactory.instance().getComponent(MAIN_COMPONENT_ID);
    }

    /**
     * The flags of the intent that opens the main page: the main page itself clears the pages
     * above it; other pages get none (-1). A "_apf_intent_flags" parameter overrides both.
     */
    public static int addIntentFlags(Context context, PageUri pageUri, boolean isDealWithNoParam) {
        Map<String, String> param = pageUri == null ? null : pageUri.getParam();
        if (param != null && !TextUtils.isEmpty(param.get("_apf_intent_flags"))) {
            try {
                return Integer.parseInt(param.get("_apf_intent_flags").trim());
            } catch (NumberFormatException e) {
                Logger.w(TAG, "bad _apf_intent_flags " + param.get("_apf_intent_flags"));
            }
        }
        if (isDealWithNoParam && context instanceof Activity) {
            return Intent.FLAG_ACTIVITY_CLEAR_TOP;
        }
        return -1;
    }

    /**
     * @return the page id without blanks and parameters; "tab" when empty
     */
    public static String getOptimizePageId(String pageId) {
        if (pageId == null || TextUtils.isEmpty(pageId.trim())) {
            return DEFAULT_PAGE_ID;
        }
        String result = pageId.trim();
        int query = result.indexOf('?');
        if (query >= 0) {
            result = result.substring(0, query);
        }
        return TextUtils.isEmpty(result) ? DEFAULT_PAGE_ID : result;
    }

    /**
     * @return the index itself when a guest may see that tab or the user has logged in, otherwise
     * the first tab a guest may see, or -1 when there is none
     */
    public static int getAllowGuestTabIndex(int index, List<ITabInfo> tabs) {
        if (tabs == null || tabs.isEmpty()) {
            return index;
        }
        if (index >= 0 && index < tabs.size() && !needAuth(tabs.get(index))) {
            return index;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (!needAuth(tabs.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private static boolean needAuth(ITabInfo tab) {
        return tab != null && tab.getPageUri() != null && ProtocolUtils.needAuthCheck(tab.getPageUri());
    }

    public static void registerFinishActivityWhenLogout(Activity activity) {
        ComponentBase component = getMainComponent();
        if (component instanceof MainComponent) {
            ((MainComponent) component).registerFinishActivityWhenLogout(activity);
        }
    }

    public static void unregisterFinishActivityWhenLogout(Activity activity) {
        ComponentBase component = getMainComponent();
        if (component instanceof MainComponent) {
            ((MainComponent) component).unregisterFinishActivityWhenLogout(activity);
        }
    }

    /**
     * Sends the data analytics event "appfactory_data_analytics_event", which the analytics
     * component handles.
     */
    public static void sentDataAnalyticsEvent(Context context, String operateName, Object value) {
        try {
            MapScriptable keys = new MapScriptable();
            keys.put("operate_name", operateName);
            keys.put("operate_param", value);
            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", keys);
        } catch (Exception e) {
            Logger.w(TAG, "sentDataAnalyticsEvent " + operateName + ": " + e.getMessage());
        }
    }

    /**
     * @param mode the configured soft input mode: a number, or names such as
     *             "adjustResize|stateHidden"
     * @return the {@link WindowManager.LayoutParams} soft input mode, or -1 when none is set
     */
    public static int getWindowSoftInputMode(String mode) {
        if (mode == null || TextUtils.isEmpty(mode.trim())) {
            return -1;
        }
        String value = mode.trim();
        try {
            return Integer.decode(value);
        } catch (NumberFormatException ignored) {
            // names follow
        }
        int result = 0;
        boolean found = false;
        for (String part : value.split("\\|")) {
            int flag = softInputFlag(part.trim());
            if (flag != -1) {
                result |= flag;
                found = true;
            }
        }
        return found ? result : -1;
    }

    private static int softInputFlag(String name) {
        switch (name) {
            case "stateUnspecified":
                return WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
            case "stateUnchanged":
                return WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
            case "stateHidden":
                return WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
            case "stateAlwaysHidden":
                return WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
            case "stateVisible":
                return WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
            case "stateAlwaysVisible":
                return WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            case "adjustUnspecified":
                return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED;
            case "adjustResize":
                return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            case "adjustPan":
                return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
            case "adjustNothing":
                return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
            default:
                return -1;
        }
    }

    /**
     * @return the page's url with its parameters in the query
     */
    public static String resetUrlParam(PageUri pageUri) {
        if (pageUri == null) {
            return null;
        }
        return parseMap2UriStr(pageUri.getParam(), pageUri.getUrlWithOutParam());
    }

    /**
     * Appends the parameters to the url's query; values are url-encoded.
     */
    public static String parseMap2UriStr(Map<String, ?> params, String url) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        boolean hasQuery = url.indexOf('?') >= 0;
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            sb.append(hasQuery ? '&' : '?');
            hasQuery = true;
            sb.append(entry.getKey()).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * A web tab is the main component's page "webview" with the page to show in its "url"
     * parameter, e.g. {@code cmp://com.nd.smartcan.appfactory.demo.main_component/webview?url=...}.
     *
     * @return the url of a web tab, or null for any other page
     */
    public static String getUrlFromWebTab(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || !pageUrl.startsWith("cmp://")) {
            return null;
        }
        PageUri pageUri = new PageUri(pageUrl);
        String plugin = pageUri.getPlugin();
        if (!WEBVIEW_PAGE.equals(pageUri.getPageName()) || plugin == null
                || !plugin.endsWith("main_component")) {
            return null;
        }
        Map<String, String> param = pageUri.getParam();
        String url = param == null ? null : param.get(KEY_URL);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }

    /**
     * @return the url that the configured tab shows when it is a web tab (its page's "url"
     * parameter or the item's "url" param), otherwise null
     */
    public static String dealWithWebTab(IConfigBean tabConfigBean, String groupProName, int index) {
        if (tabConfigBean == null) {
            return null;
        }
        String page = tabConfigBean.getProperty(groupProName, index, "page");
        String url = getUrlFromWebTab(page);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        if (!TextUtils.isEmpty(page) && page.startsWith("cmp://")) {
            PageUri pageUri = new PageUri(page);
            String plugin = pageUri.getPlugin();
            if (WEBVIEW_PAGE.equals(pageUri.getPageName()) && plugin != null
                    && plugin.endsWith("main_component")) {
                Map<String, Object> param = tabConfigBean.getPropertyMap(groupProName, index, "param");
                Object paramUrl = param == null ? null : param.get(KEY_URL);
                return paramUrl == null ? null : paramUrl.toString();
            }
        }
        return null;
    }

    /**
     * @return the configured text of the tab at the index of the page, or null
     */
    public static String getTabTextByIndex(int index, String pageId) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getPageConfigBean(pageId);
        if (bean == null || index < 0 || index >= bean.getGroupItemCount(TAB_GROUP)) {
            return null;
        }
        return bean.getProperty(TAB_GROUP, index, "text");
    }

    /**
     * @param hex a colour such as "#ff0000" or "#80ff0000"
     * @throws IllegalArgumentException for an unknown colour
     */
    public static int getColorFromHex(String hex) {
        String value = hex.trim();
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        return Color.parseColor(value);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under the key (note the order of the parameters).
     */
    public static boolean wirteStringToStorage(Context context, String value, String key) {
        if (context == null || key == null) {
            return false;
        }
        return prefs(context).edit().putString(key, value).commit();
    }

    public static String getStringFromStorage(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        return prefs(context).getString(key, null);
    }

    public static boolean writeBooleanToStorage(Context context, String key, boolean value) {
        if (context == null || key == null) {
            return false;
        }
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanFromStorage(Context context, String key) {
        return context != null && key != null && prefs(context).getBoolean(key, false);
    }
}
