/*
 * Builds the URIs for the UC H5 pages and opens the web-login page. Two private builders start
 * from a base URL read from service configuration and add the query parameters that every page
 * shares: app id, language, hidden menus and buttons, a back button, cache off, and a
 * right-to-left direction when needed. The security builder also adds a feature bitmask, a region
 * flag, the bridge version, the login type, an optional redirect and the org-account binding
 * modes. The public getters each pick a route, set it as the fragment and build the URI.
 * goPageRedirect matches one cmp page address and navigates to the web-login URI.
 */
package com.nd.sdp.uc.nduc.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.List;

/**
 * H5跳转Url
 */
public class H5PageHelper {

    private static final String TAG = "H5PageHelper";

    private static final String SDP_APP_ID = "sdp-app-id";//业务APPKEY
    /**
     * The value sent under this key is the bitmask that getPageOption builds from the
     * PAGE_OPTION_* flags below.
     */
    private static final String PAGE_OPTION = "pageOption";//组件业务（1:第三方绑定，2:登录设备管理，4:登录历史，8:基本信息修改，16:离职影藏用户删除，32:验证邮箱）
    private static final String I18N = "i18n";//国际化
    private static final String LANG = "lang";//语言
    private static final String RTL = "rtl";//阿拉伯支持
    private static final String DIR = "dir";
    private static final String UC_COMPONENT_BASE_URL = "UcComponentBaseUrl";//H5基本Url
    private static final String UC_SECURITY_BASEURL = "UCSecurityBaseUrl";//组件基本Url
    private static final String MAF_MENU_IDS = "_maf_menu_ids";//菜单控制
    private static final String MAF_BTN_IDS = "_maf_btn_ids";//按钮控制
    private static final String MAF_LEFT_BUTTON = "_maf_left_button";//左侧按钮
    private static final String SEND_UCKEY = "send_uckey";//sendUcKey(eg:UCSafetySDK)
    private static final String BIND_ORG_ACCOUNT_METHODS = "bind_org_account_methods";//机构账号绑定类型
    private static final String ORG_USER_CODE = "org_user_code";//工号
    private static final String ORG_ACCOUNT_101 = "org_account_101";//101账号
    private static final String MAF_ANDROID_TEMP_CACHE_OPEN = "_maf_android_temp_cache_open";//缓存
    private static final String UC_APP_BRIDGE_VERSION = "uc_app_bridge_version";//UC全局引擎版本
    /**
     * A fixed value sent with UC_APP_BRIDGE_VERSION on every security page.
     */
    private static final String UC_APP_BRIDGE_VERSION_VALUE = "1.0.0";
    private static final String FROM = "from";//请求来源（mobile_bridge:UC全局引擎）
    private static final String MOBILE_BRIDGE = "mobile_bridge";
    private static final String LOGIN_ACCOUNT_TYPE = "login_account_type";//登录方式
    /**
     * Joins several org-account binding modes into one query value.
     */
    private static final String PARAM_VALUE_SEPARATOR = ",";
    private static final String SINGLE = "single";//跳转登录后是否关闭自身页面
    private static final String REDIRECT_URI = "redirect_uri";//跳转地址
    private static final String NONE = "none";//隐藏菜单
    private static final String BACK = "back";//左侧返回
    private static final String CLOSE = "close";//左侧关闭

    /**
     * The flags are distinct powers of two, so OR-ing them keeps each bit apart. getPageOption
     * sets only the third-bind, device, login-record and email bits.
     */
    private static final int PAGE_OPTION_THIRD_BIND = 0x01;    //第三方绑定
    private static final int PAGE_OPTION_DEVICE_MANAGER = 0x02;//登录设备管理
    private static final int PAGE_OPTION_LOGIN_RECORDS = 0x04;//历史记录
    private static final int PAGE_OPTION_USER_INFO = 0x08;       //用户信息
    private static final int PAGE_OPTION_DELETE_USER = 0x10; //离职影藏用户删除
    private static final int PAGE_OPTION_EMAIL = 0x20;       //核验邮箱

    public H5PageHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @return UCSecurity
     */
    private static Uri.Builder getUcSecurityBaseUriBuilder(PageUri pageUri) {

        // If the property is missing, the default "" parses to an empty relative URI, so the built
        // URI carries only the query and the fragment.
        String baseUrl = UcComponentUtils.getServiceProperty(UC_SECURITY_BASEURL, "");

        // appendQueryParameter encodes each value and keeps the order in which the parameters are
        // added. Every public security getter shares this common prefix.
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter(SDP_APP_ID, ConfigPropertyHelper.getAppId())
                .appendQueryParameter(PAGE_OPTION, String.valueOf(getPageOption()))
                .appendQueryParameter(I18N, String.valueOf(ConfigPropertyHelper.openMobileRegion()))
                .appendQueryParameter(LANG, ClientResourceUtils.getAppMafAcceptLanguage())
                .appendQueryParameter(MAF_MENU_IDS, NONE)
                .appendQueryParameter(MAF_BTN_IDS, NONE)
                .appendQueryParameter(MAF_LEFT_BUTTON, BACK)
                .appendQueryParameter(MAF_ANDROID_TEMP_CACHE_OPEN, Boolean.FALSE.toString())
                .appendQueryParameter(UC_APP_BRIDGE_VERSION, UC_APP_BRIDGE_VERSION_VALUE)
                .appendQueryParameter(FROM, MOBILE_BRIDGE)
                .appendQueryParameter(LOGIN_ACCOUNT_TYPE, String.valueOf(ConfigPropertyHelper.getBusinessType()));

        // When the caller's PageUri carries a non-empty "redirectUri" param, single=true and
        // redirect_uri are both added. Otherwise neither parameter appears.
        if (pageUri != null && pageUri.getParam() != null && !pageUri.getParam().isEmpty()) {
            String redirectUri = pageUri.getParam().get("redirectUri");
            if (!TextUtils.isEmpty(redirectUri)) {
                builder.appendQueryParameter(SINGLE, Boolean.TRUE.toString());
                builder.appendQueryParameter(REDIRECT_URI, redirectUri);
            }
        }

        //机构账号绑定类型
        List<String> loginModeList = ConfigPropertyHelper.getBindOrgAccountModes();
        // Example: the configured modes ["org_user_code","account_101"] give
        // "org_user_code,org_account_101", and only "account_101" gives "org_account_101". With
        // neither mode, the parameter is still appended, with an empty value.
        String bindOrgAccountModes = "";
        if (loginModeList.contains(ORG_USER_CODE)) {
            bindOrgAccountModes = ORG_USER_CODE;
        }
        if (loginModeList.contains("account_101")) {
            if (!TextUtils.isEmpty(bindOrgAccountModes)) {
                bindOrgAccountModes = bindOrgAccountModes + PARAM_VALUE_SEPARATOR;
            }
            bindOrgAccountModes = bindOrgAccountModes + ORG_ACCOUNT_101;
        }
        builder.appendQueryParameter(BIND_ORG_ACCOUNT_METHODS, bindOrgAccountModes);

        // dir=rtl is added only when CommonUtils reports a right-to-left layout. Otherwise the
        // parameter is left out entirely.
        if (CommonUtils.isRtl()) {//阿拉伯支持
            builder.appendQueryParameter(DIR, RTL);
        }

        return builder;
    }

    /**
     * @return UC组件H5
     */
    private static Uri.Builder getUcComponentBaseUriBuilder() {
        // The base URL comes from the service bean of the nduccomponent component, and the app id
        // from UcComponentUtils, not from ConfigPropertyHelper as in the security builder.
        String baseUrl = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.nduccomponent")
                .getProperty(UC_COMPONENT_BASE_URL, "");

        // Adds only the common parameters; feature, region, bridge and login-type fields are not
        // sent to component pages.
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter(SDP_APP_ID, UcComponentUtils.getAppId())
                .appendQueryParameter(LANG, ClientResourceUtils.getAppMafAcceptLanguage())
                .appendQueryParameter(MAF_MENU_IDS, NONE)
                .appendQueryParameter(MAF_BTN_IDS, NONE)
                .appendQueryParameter(MAF_LEFT_BUTTON, BACK)
                .appendQueryParameter(MAF_ANDROID_TEMP_CACHE_OPEN, Boolean.FALSE.toString());

        if (CommonUtils.isRtl()) {//阿拉伯支持
            builder.appendQueryParameter(DIR, RTL);
        }

        return builder;
    }

    /**
     * 组件传入
     *
     * @return pageOption
     */
    private static int getPageOption() {
        // Starts at zero and ORs in one bit per enabled feature. Example: with email and login
        // devices enabled, 0x20 | 0x02 gives 34.
        int pageOption = 0x00;

        if (ConfigPropertyHelper.openEmailFunction()) {
            pageOption |= PAGE_OPTION_EMAIL;
        }
        if (ConfigPropertyHelper.openLoginDevices()) {
            pageOption |= PAGE_OPTION_DEVICE_MANAGER;
        }
        if (ConfigPropertyHelper.openLoginRecords()) {
            pageOption |= PAGE_OPTION_LOGIN_RECORDS;
        }
        if (ConfigPropertyHelper.openThirdBind()) {
            pageOption |= PAGE_OPTION_THIRD_BIND;
        }
        return pageOption;
    }

    /**
     * 账号管理首页
     */
    public static Uri getAccountManageUri(PageUri pageUri) {
        // encodedFragment sets the route verbatim after '#'. Uri.Builder places the query before
        // the fragment regardless of call order.
        return getUcSecurityBaseUriBuilder(pageUri).encodedFragment("/account-manage").build();
    }

    /**
     * pc扫码登陆 手机号绑定界面
     */
    public static Uri getAccountManageMobileUri(PageUri pageUri) {
        // Returns null when no org account is logged in, so callers must check for null before
        // using the result.
        if (!RemoteDataHelper.orgAccountLogined()) {
            return null;
        }

        boolean personLogined = RemoteDataHelper.personAccountLogined();
        String fragment;

        // A logged-in personal account leads to the mobile bind/update page; without one, the user
        // is sent to bind an account first.
        if (personLogined) {
            fragment = "/account-manage/mobile/bind-update";
        } else {
            fragment = "/account-manage/account/bind-unbind";
        }

        // close=true is appended after the fragment is set, but it still lands in the query part
        // of the built URI.
        return getUcSecurityBaseUriBuilder(pageUri).encodedFragment(fragment)
                .appendQueryParameter(CLOSE, Boolean.TRUE.toString())
                .build();
    }

    /**
     * pc扫码登陆 登陆账号绑定界面
     */
    public static Uri getAccountManageAccountUri(PageUri pageUri) {
        // Same prefix as the account-manage page, plus the bind-unbind route and close=true.
        return getUcSecurityBaseUriBuilder(pageUri).encodedFragment("/account-manage/account/bind-unbind")
                .appendQueryParameter(CLOSE, Boolean.TRUE.toString())
                .build();
    }

    /**
     * pc扫码登陆 密码修改界面
     */
    public static Uri getAccountManagePasswordUri(PageUri pageUri) {
        // Same prefix, plus the password-modify route and close=true.
        return getUcSecurityBaseUriBuilder(pageUri).encodedFragment("/account-manage/password/modify")
                .appendQueryParameter(CLOSE, Boolean.TRUE.toString())
                .build();
    }

    /**
     * @return 免登录码登陆H5
     */
    private static Uri getWebLoginUri(PageUri pageUri) {
        // Uses the component base with the /login route, send_uckey=true and a fixed redirect
        // page.
        return getUcComponentBaseUriBuilder()
                .encodedFragment("/login")
                .appendQueryParameter(SEND_UCKEY, Boolean.TRUE.toString())
                .appendQueryParameter(REDIRECT_URI, "https://cdn.example/v0.1/static/uc_component/prometheus.html")
                .build();
    }

    /**
     * 根据pageUri，跳转对应的页面
     */
    public static boolean goPageRedirect(Context context, PageUri pageUri) {
        boolean redirected = false;
        // A null context, a null pageUri or an empty page URL returns false at once, without
        // navigating.
        if (context == null || pageUri == null || TextUtils.isEmpty(pageUri.getPageUrl())) {
            return false;
        }

        // A prefix match, so a web_login address with extra query text still matches. Any other
        // address returns false and is left for the caller to handle.
        if (pageUri.getPageUrl().startsWith("cmp://com.nd.sdp.component.nduccomponent/web_login")) {
            LogHandler.d(TAG, "goPageRedirect");
            // Navigates by passing the built URI as a string to the app factory's page interface.
            AppFactory.instance().getIApfPage().goPage(context, getWebLoginUri(pageUri).toString());
            redirected = true;
        }
        return redirected;
    }
}
