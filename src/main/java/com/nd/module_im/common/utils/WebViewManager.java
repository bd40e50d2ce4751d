package com.nd.module_im.common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.script.common.MenuBean;

import java.util.Map;

/**
 * The web pages the chat opens: the chat's own menu entries of the web view (reload, share, copy
 * the link, open with another app), and the page address with its parameters and menus.
 */
public final class WebViewManager {
    public static final String MENU_RELOAD = "chat_web_view_menu_reload";
    public static final String MENU_SHARE = "chat_web_view_menu_share";
    public static final String MENU_COPY = "chat_web_view_menu_copy";
    public static final String MENU_OPEN_WITH = "chat_web_view_menu_open_with";
    private static final String KEY_MENU_IDS = "_maf_menu_ids";

    private WebViewManager() {
    }

    /**
     * Registers the chat's menu entries with the web view; a click triggers the event of the same
     * name as the entry.
     */
    public static void init(Context context) {
        registerMenu(MENU_RELOAD, context.getString(R.string.im_chat_web_view_menu_reload));
        registerMenu(MENU_SHARE, context.getString(R.string.im_chat_web_view_menu_share));
        registerMenu(MENU_COPY, context.getString(R.string.im_chat_web_view_menu_copy));
        registerMenu(MENU_OPEN_WITH, context.getString(R.string.im_chat_web_view_menu_open_with));
    }

    private static void registerMenu(String id, String name) {
        MenuBean item = new MenuBean();
        item.setMenuId(id);
        item.setMenuName(name);
        item.setOnClickEventName(id);
        JsBridgeManager.getInstance().regiestMenu(item);
    }

    /**
     * The address with the parameters added to its query and, unless the address names its own,
     * the web view menus to show.
     */
    public static String combineParams(String url, Map<String, ?> params, String... menuIds) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Uri uri = Uri.parse(url);
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                if (uri.getQueryParameter(param.getKey()) == null) {
                    builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
        }
        if (menuIds != null && menuIds.length > 0 && uri.getQueryParameter(KEY_MENU_IDS) == null) {
            StringBuilder ids = new StringBuilder("[");
            for (int i = 0; i < menuIds.length; i++) {
                if (i > 0) {
                    ids.append(',');
                }
                ids.append('"').append(menuIds[i]).append('"');
            }
            builder.appendQueryParameter(KEY_MENU_IDS, ids.append(']').toString());
        }
        return builder.build().toString();
    }

    /**
     * Opens a web page in the app's web view with the chat's menus; the extra values travel as
     * parameters of the address.
     */
    public static void openUrl(Context context, String url, Map<String, String> extras) {
        AppFactory.instance().goPage(context, combineParams(url, extras, MENU_RELOAD, MENU_SHARE, MENU_COPY, MENU_OPEN_WITH));
    }
}
