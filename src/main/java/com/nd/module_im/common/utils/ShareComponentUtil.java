package com.nd.module_im.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * Talks to the social share component through its events: registers the IM's entries in the
 * share menu and opens the share menu for a piece of content.
 */
public final class ShareComponentUtil {
    private static final String EVENT_REGISTER_MENU = "event_socialshare_register_menu";
    private static final String EVENT_PRESENT_MENU = "event_socialshare_present_component_menu";
    private static final String SHARE_BIZ_TYPE = "com.nd.social.im";

    private ShareComponentUtil() {
    }

    /**
     * Adds an entry to the share menu; a click on it triggers {@code clickEventName}.
     *
     * @param sendTitleId also send the title's resource id, so the share menu can show the title
     *                    in the language chosen later
     */
    public static void registerShareMenu(Context context, String menuId, int titleResId, int iconResId,
                                         String clickEventName, boolean sendTitleId) {
        MapScriptable params = new MapScriptable();
        params.put("menu_id", menuId);
        if (sendTitleId) {
            params.put("menu_title_id", titleResId);
        }
        params.put("menu_title", context.getString(titleResId));
        params.put("menu_icon", iconResId);
        params.put("menu_click_event_name", clickEventName);
        AppFactory.instance().triggerEvent(context, EVENT_REGISTER_MENU, params);
    }

    /**
     * Opens the share menu for the content built by a {@link ShareParamBuilder}.
     */
    public static void openShare(Context context, MapScriptable shareParams) {
        AppFactory.instance().triggerEvent(context, EVENT_PRESENT_MENU, shareParams);
    }

    /**
     * The share component's parameters; the title is required, empty optional values are left out.
     */
    public static class ShareParamBuilder {
        private final MapScriptable mParams = new MapScriptable();

        public ShareParamBuilder(String title) {
            mParams.put("shareTitle", title);
            mParams.put("shareBizType", SHARE_BIZ_TYPE);
        }

        private ShareParamBuilder put(String key, String value) {
            if (!TextUtils.isEmpty(value)) {
                mParams.put(key, value);
            }
            return this;
        }

        public ShareParamBuilder appendShareContent(String content) {
            return put("shareContent", content);
        }

        public ShareParamBuilder appendShareImgDentryId(String dentryId) {
            return put("shareImgDentryId", dentryId);
        }

        public ShareParamBuilder appendShareJumpWebUrl(String url) {
            return put("shareJumpWebURL", url);
        }

        public ShareParamBuilder appendShareExtend(Map<String, Object> extend) {
            if (extend != null) {
                mParams.put("shareExtend", extend);
            }
            return this;
        }

        public MapScriptable build() {
            return mParams;
        }
    }
}
