/*
 * Static helpers that react to web view events and build request headers. A caller first asks
 * isWebViewWantMonitorEvent whether an event name is one of four handled names. It then passes the
 * name and its data map to monitorEvent, which routes it to menu registration, bridge
 * registration, copying the current address, or opening that address in a browser. Menus and
 * bridge modules go into the shared JsBridgeManager singleton. getCustomHeaders stands apart: it
 * turns a URI-encoded JSON string into a header map.
 */
package com.nd.smartcan.appfactory.script.webkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.common.AdapterJsModule;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.script.common.MenuBean;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebViewActivity工具类
 */
public final class WebViewActivityHelper {
    private static final String TAG = "WebViewActivityHelper";

    /**
     * 私有构造方法
     */
    private WebViewActivityHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns true only for the four names that monitorEvent dispatches. The two lists must be
     * kept in step, or an accepted event would be dropped without any effect.
     */
    public static boolean isWebViewWantMonitorEvent(String eventName) {
        boolean targetEvent = false;
        if ("event_register_appfactory_jsbridge".equals(eventName))
            targetEvent = true;
        else if ("event_register_appfactory_menu".equals(eventName))
            targetEvent = true;
        else if ("event_copyUrl".equals(eventName))
            targetEvent = true;
        else if ("event_openWithBrowser".equals(eventName))
            targetEvent = true;

        return targetEvent;
    }

    /**
     * Any exception thrown by a handler is caught and logged here, so a bad data map never reaches
     * the caller. Unknown names do nothing.
     */
    public static void monitorEvent(final Context context, final String eventName, final Map data) {
        try{

        if ("event_register_appfactory_jsbridge".equals(eventName))
            registerJsBridge(context, data);
        else if ("event_register_appfactory_menu".equals(eventName))
            registerMenu(context, data);
        else if ("event_copyUrl".equals(eventName))
            copyUrl(context, data);
        else if ("event_openWithBrowser".equals(eventName))
            openWithBrowser(context, data);
        }catch(Exception e){
            Logger.w(TAG, "monitorEvent Exception "+e.getMessage());
        }
    }

    /**
     * 注册jsbridge注册的菜单
     *
     * @param table 菜单定义的源数据
     */
    public static MapScriptable registerMenu(final Context context, final Map table) {
        try{
            if (null == table) {
                Logger.w(TAG, "发现注册的菜单参数是空，无效注册");
            } else {
                // Concatenating with an empty string turns a missing entry into the text "null",
                // so these strings are never null and never empty for missing keys.
                String menuNameResourceId = table.get("key_menu_name_id") + "";
                String menuId = table.get("key_menu_id") + "";
                String menuName = table.get("key_menu_name") + "";
                String onClickEventName = table.get("key_menu_click_event_name") + ""; // 通过evaluateJavascripe js方法名
                String onCallbackEventName = table.get("key_menu_activity_callback_event_name") + "";// 本地Activity
                Object menuIcon = table.get("key_menu_icon");
                String menuIconResName = table.get("key_menu_icon_res_name") + "";
                String extendMsg = table.get("key_menu_extend_message") + "";
                WebViewConst.MenuType menuType = (WebViewConst.MenuType) table.get("key_menu_parameter_type");

                // Because the strings above read "null" for missing keys, the raw map values must
                // be checked for null. The isEmpty checks only catch entries stored as empty
                // strings.
                if (null == table.get("key_menu_id") || null == table.get("key_menu_name") || TextUtils.isEmpty(menuId) || TextUtils.isEmpty(menuName)) {
                    Logger.w(TAG, "无效的webview菜单，id和名字两者都不能为空");
                    return null;
                }

                // 如果没有设置类型参数则默认为Basic
                if (null == menuType) {
                    menuType = WebViewConst.MenuType.BASIC;
                }

                MenuBean item = new MenuBean();
                item.setExtendMsg(extendMsg);
                item.setMenuId(menuId);
                item.setMenuName(menuName);
                item.setOnClickEventName(onClickEventName); // 本地菜单点击事件名称,
                item.setOnCallbackName(onCallbackEventName);
                item.setType(menuType);
                item.setMenuNameResourceId(menuNameResourceId);
                // A Drawable icon is stored directly. Otherwise only the resource name set below
                // is available to find the icon.
                if (null != menuIcon && menuIcon instanceof Drawable) {
                    item.setMenuIcon((Drawable) menuIcon);         // 如果调用者传入Drawable则不在去调用资源id,否则通过资源名去找
                } else {
                    Logger.i(TAG, "注册的菜单 menuIcon 不是Drawable类型 id是" + menuId + "menuName=" + menuName);
                }
                item.setMenuIconResName(menuIconResName);
                JsBridgeManager.getInstance().regiestMenu(item);
            }
        }catch(NullPointerException e){
            Logger.w(TAG, e.getMessage());
        }
        // Returns null on every path; the MapScriptable result type carries no data here.
        return null;
    }

    /**
     * 拷贝当前url
     *
     * @param table 目前url
     */
    public static MapScriptable copyUrl(Context context, Map table) {
        // Checked before the try block because the clipboard service is obtained from the
        // application context.
        if (null == context || null == context.getApplicationContext()) {
            Logger.w(TAG, "null == context || null == context.getApplicationContext()");
            return null;
        }
        try{
            if (null == table) {
                Logger.w(TAG, "发现拷贝的参数是空，无效注册");
            } else {
                // A missing key gives null, which is written to the clipboard as is. A non-String
                // value throws ClassCastException, which is caught below.
                String currentUrl = (String) table.get("key_current_url");
                ClipboardManager cmb = (ClipboardManager) context.
                getApplicationContext().
                getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(currentUrl);
                Toast.makeText(context,
                context.
                getString(R.string.appfactory_webview_copy_to_clipboard),
                Toast.LENGTH_SHORT).
                show();
            }
        }catch(Exception e){
            Logger.w(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * 使用浏览器打开
     *
     * @param table 目前url
     */
    public static MapScriptable openWithBrowser(Context context, Map table) {
        try{
            if (null == table) {
                Logger.w(TAG, "发现拷贝的参数是空，无效注册");
            }
            String currentUrl = (String) table.get("key_current_url");
            if (TextUtils.isEmpty(currentUrl)) {
                Logger.w(TAG, "发现链接是空，无法打开");
            } else {
                // Accepts an http, ftp or https scheme, then either a dotted host name with a 2 to
                // 6 letter suffix or four dotted groups of 1 to 3 digits, then optional ports and
                // an optional path.
                String regex = "((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?";
                Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                Matcher matcher = p.matcher(currentUrl);
                // lookingAt only needs the pattern to match a prefix, so text after a valid
                // address still passes. CASE_INSENSITIVE lets an upper-case scheme match too. A
                // bare host name with no scheme fails and only shows a toast.
                if (!matcher.lookingAt()) {
                    Toast.makeText(context, context.
                            getString(R.string.appfactory_webview_is_not_url),
                            Toast.LENGTH_SHORT).
                            show();
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(currentUrl);
                    intent.setData(content_url);

                    // Opens whatever activity handles ACTION_VIEW for the address. If none exists,
                    // the exception is caught and logged below.
                    context.startActivity(intent);
                }

            }
        }catch(Exception e){
            Logger.w(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * 注册jsbridge
     *
     * @param table jsbridge集合
     */
    public static MapScriptable registerJsBridge(Context context, Map table) {
        try{
            Object jsObject = table.get("key_js_object");
            String name = (String) table.get("key_js_name");
            Logger.i(TAG, "name is " + name + " 对象不为空" + (null == jsObject));
            if(null != jsObject){
                IJsModule module = null;
                // Objects that already implement IJsModule are registered as they are. Anything
                // else is wrapped in an AdapterJsModule under the key_js_name value. A null object
                // registers nothing.
                if(jsObject instanceof IJsModule){
                    module = (IJsModule)jsObject;
                }else{
                    module = new AdapterJsModule(name, jsObject);
                }
                JsBridgeManager.getInstance().registerJsBirdge(module);
            }
        }catch(NullPointerException e){
            Logger.w(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * 处理自定义的httpheader
     */
    public static Map<String, String> getCustomHeaders(String headObString) {
        // Returns null for null or empty input, and an empty map when decoding or JSON parsing
        // fails, so callers can tell "no headers" apart from "bad headers".
        Map<String, String> customHeaders = null;
        if (!TextUtils.isEmpty(headObString)) {
            customHeaders = new HashMap<>();
            // The header string arrives URI-encoded and must be decoded before Jackson can parse
            // it as a JSON object.
            String headJOB = ProtocolUtils.UriDecode(headObString);
            try {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.setTimeZone(TimeZone.getDefault());
                customHeaders.putAll(objectMapper.readValue(headJOB, Map.class));
            } catch (Exception e) {
                Logger.e(TAG, "getCustomHeaders json parse error " + e.getMessage());
            }
        }
        return customHeaders;
    }
}
