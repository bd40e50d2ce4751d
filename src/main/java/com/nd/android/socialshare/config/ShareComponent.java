package com.nd.android.socialshare.config;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.activity.ShareActivity;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The social share component (com.nd.social.socialShare). Other components reach it by events:
 * they add their entries to the share menu ({@code event_socialshare_register_menu}), open the
 * share screen with the social platforms and their entries ({@code event_socialshare_present_menu})
 * or with their entries alone ({@code event_socialshare_present_component_menu}), and ask whether
 * there is anything to share to ({@code event_socialshare_able}).
 */
public class ShareComponent extends ComponentBase {

    public static final String COMPONENT_ID = "com.nd.social.socialShare";

    private static final String EVENT_REGISTER_MENU = "event_socialshare_register_menu";
    private static final String EVENT_PRESENT_MENU = "event_socialshare_present_menu";
    private static final String EVENT_PRESENT_COMPONENT_MENU = "event_socialshare_present_component_menu";
    private static final String EVENT_ABLE = "event_socialshare_able";

    private static final String METHOD_REGISTER_MENU = "registerMenu";
    private static final String METHOD_PRESENT_MENU = "presentMenu";
    private static final String METHOD_PRESENT_COMPONENT_MENU = "presentComponentMenu";
    private static final String METHOD_ABLE = "shareAble";

    /** The entries the components added, by id, in the order they came. */
    private static final Map<String, SocialShareMenu> sMenus = new LinkedHashMap<>();
    /** The extension the current share carries to the entry a user picks. */
    private static volatile Map<String, Object> sExtend;

    @Override
    public void onInit() {
        super.onInit();
        Context context = getContext();
        AppFactory factory = AppFactory.instance();
        factory.registerEvent(context, EVENT_REGISTER_MENU, getId(), METHOD_REGISTER_MENU, true);
        factory.registerEvent(context, EVENT_PRESENT_MENU, getId(), METHOD_PRESENT_MENU, true);
        factory.registerEvent(context, EVENT_PRESENT_COMPONENT_MENU, getId(), METHOD_PRESENT_COMPONENT_MENU, true);
        factory.registerEvent(context, EVENT_ABLE, getId(), METHOD_ABLE, true);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable param) {
        if (METHOD_REGISTER_MENU.equals(methodName)) {
            registerMenu(param);
        } else if (METHOD_PRESENT_MENU.equals(methodName)) {
            present(context, param, true);
        } else if (METHOD_PRESENT_COMPONENT_MENU.equals(methodName)) {
            present(context, param, false);
        } else if (METHOD_ABLE.equals(methodName)) {
            MapScriptable result = new MapScriptable();
            result.put("result", isShareAble());
            return result;
        }
        return super.receiveEvent(context, methodName, param);
    }

    private static void registerMenu(MapScriptable param) {
        if (param == null) {
            return;
        }
        String id = (String) param.get("menu_id");
        String clickEvent = (String) param.get("menu_click_event_name");
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(clickEvent)) {
            return;
        }
        SocialShareMenu menu = new SocialShareMenu(id, toInt(param.get("menu_title_id")),
                (String) param.get("menu_title"), toInt(param.get("menu_icon")), clickEvent, true);
        synchronized (sMenus) {
            sMenus.put(id, menu);
        }
    }

    private static int toInt(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** Opens the share screen for the share the parameters describe. */
    private static void present(Context context, MapScriptable param, boolean showSocialShare) {
        if (param == null || context == null) {
            return;
        }
        ShareObject shareObject = new ShareObject();
        shareObject.setTitle((String) param.get("shareTitle"));
        shareObject.setContent((String) param.get("shareContent"));
        shareObject.setImageUrl((String) param.get("shareImgURL"));
        shareObject.setDentryId((String) param.get("shareImgDentryId"));
        Object resId = param.get("shareImgResId");
        if (resId instanceof Number && ((Number) resId).intValue() != 0) {
            shareObject.setImageResId(((Number) resId).intValue());
        }
        shareObject.setTargetUrl((String) param.get("shareJumpWebURL"));
        shareObject.setCmpUrl((String) param.get("shareJumpCmpURL"));
        shareObject.setShareBizType((String) param.get("shareBizType"));
        Object addition = param.get("shareAddition");
        if (addition instanceof Map) {
            shareObject.setAddition((Map<String, ?>) addition);
        }
        Object extend = param.get("shareExtend");
        sExtend = extend instanceof Map ? (Map<String, Object>) extend : null;
        ShareActivity.start(context, shareObject, showSocialShare, true);
    }

    /** Whether the share screen has anything to offer: an entry of a component or a platform. */
    private static boolean isShareAble() {
        return !isSocialSharmenuEmpty()
                || !TextUtils.isEmpty(CmpProperty.getSinaAppKey())
                || !TextUtils.isEmpty(CmpProperty.getWeixinAppId()) && !TextUtils.isEmpty(CmpProperty.getWeixinSecret())
                || isSupportFacebookMessengerShare() && (isShowFacebookShare() || isShowMessengerShare())
                || isShowTwitterShare() || isShowLineShare()
                || "true".equalsIgnoreCase(getConfigValue("showMessageShareItem"));
    }

    /** The share component's property; empty when it is not configured. */
    public static String getConfigValue(String key) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(COMPONENT_ID);
        String value = bean == null ? null : bean.getProperty(key, null);
        return value == null ? "" : value;
    }

    private static boolean getConfigBool(String key) {
        return "true".equalsIgnoreCase(getConfigValue(key));
    }

    public static boolean isSocialSharmenuEmpty() {
        synchronized (sMenus) {
            return sMenus.isEmpty();
        }
    }

    public static List<SocialShareMenu> getSocialShareMenuList() {
        synchronized (sMenus) {
            return new ArrayList<>(sMenus.values());
        }
    }

    public static Map<String, Object> getExtend() {
        return sExtend;
    }

    public static String getShortUrl() {
        return getConfigValue("shorturl_url");
    }

    public static String getCsDownloadServiceName() {
        return getConfigValue("cs_download_service_name");
    }

    public static boolean isSupportFacebookMessengerShare() {
        return getConfigBool("support_facebook_messenger_share");
    }

    public static boolean isShowFacebookShare() {
        return getConfigBool("show_facebook_share");
    }

    public static boolean isShowMessengerShare() {
        return getConfigBool("show_messenger_share");
    }

    public static boolean isShowTwitterShare() {
        return getConfigBool("show_twitter_share");
    }

    public static boolean isShowLineShare() {
        return getConfigBool("show_line_share");
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }
}
