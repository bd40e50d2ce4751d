/*
 * Maps CMP URIs of the setting component to Android intents and starts them. goPage with a string
 * first asks isAllowGuest. URIs under SETTING_COMPONENT_CMP_URL_PREFIX with an allowed page name
 * are resolved here by getIntent; every other URI goes to AppFactory's own router. getIntent picks
 * the activity by page name and passes the URL-decoded title. Settings sub-pages reuse
 * SettingActivity with a SettingPageIdentifier and the logout entry hidden. getPage separately
 * wraps only the root setting page, and the constants supply URLs and page names for building
 * links.
 */
package com.nd.setting.guide;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.setting.base.BaseActivity;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.setting.module.about.SettingAboutActivity;
import com.nd.setting.module.autoplay.view.AutoPlayConfigActivity;
import com.nd.setting.module.invitefriend.InvitingFriendsActivity;
import com.nd.setting.module.lanuage.view.LanguageActivity2;
import com.nd.setting.module.log.view.UploadLogActivity;
import com.nd.setting.module.setting.view.SettingActivity;
import com.nd.setting.module.shortcut.view.ShortcutListActivity;
import com.nd.setting.module.versionhistory.VersionResumeActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * One-constant enum with no instance state, so its methods act only on their arguments and the
 * static constants.
 */
public enum ComponentPageFactory {

    INSTANCE;

    private static final String CMP_URL_PROTOCOL = "cmp://";
    public static final String SETTING_COMPONENT_CMP_URL_PREFIX = CMP_URL_PROTOCOL + ComponentConfig.COMPONENT_ID + "/";

    /** 设置页 CMP url */
    public static final String CMP_URL_APP_SETTING = SETTING_COMPONENT_CMP_URL_PREFIX + "appsetting";
    /** 设置页多页签页面的 CMP url */
    public static final String CMP_URL_TAB_DESIGN = "cmp://com.nd.smartcan.appfactory.demo.main_component/set_tab?source_uri=" + getTabDesignSourceUrl();
    /** IM修改字号 */
    public static final String CMP_URL_IM_FONT_SIZE = "cmp://com.nd.social.im/fontsize_setting";

    public static final String CMP_URL_WEIBO_HOME_PAGE = "cmp://com.nd.social.weibo/weiboHomePage";
    /** 修改密码 */
    public static final String CMP_URL_CHANGING_PASSWORD = "cmp://com.nd.sdp.uc_component/modify_password";
    // 常用设置
    public static final String CMP_URL_GENERAL_SETTINGS = "cmp://com.nd.social.appsetting/general_settings";
    // 帮助与反馈
    public static final String CMP_URL_HELP_AND_FEEDBACK = "cmp://com.nd.social.appsetting/help_feedback";
    // 反馈
    public static final String CMP_URL_FEEDBACK = "cmp://com.nd.oa.user_feedback/user_feedback";

    /** 账号安全页 */
    public static final String CMP_URL_ACCOUNT_SECURITY = "cmp://com.nd.social.appsetting/account_security";
    public final static String CMP_URL_BIND_MOBILE="cmp://com.nd.sdp.uc_component/update_mobile";

    /**
     * Ends with page_name= so a page name is appended; the subpage branch of getIntent reads that
     * parameter, plus a locale parameter.
     */
    public final static String CMP_URL_PRIVACY_SETTING =
            "cmp://com.nd.social.appsetting/subpage?page_name=";
    /** 应用管理 */
    public static final String CMP_URL_APP_MANAGEMENT = "cmp://com.nd.social.appsetting/app_management";

    /**
     * This and CMP_URL_CHANGE_LANGUAGE_2 open the same language activity in getIntent.
     */
    public final static String CMP_URL_CHANGE_LANGUAGE = "cmp://com.nd.social.appsetting/language";

    public final static String CMP_URL_CHANGE_LANGUAGE_2 = "cmp://com.nd.social.appsetting/changeLanguage";

    public final static String CMP_URL_VERSION_HISTORY = "cmp://com.nd.social.appsetting/historyVersion";

    public final static String CMP_URL_SETTING_UPLOAD_LOG = "cmp://com.nd.social.appsetting/upload_log";
    /** 关于 */
    public final static String CMP_URL_ABOUT_US = "cmp://com.nd.social.appsetting/aboutUs";
    /** 邀请好友*/
    public final static String CMP_URL_INVITING_FRIENDS = "cmp://com.nd.social.appsetting/invitingFriends";

    public final static String CMP_URL_UC_ACCOUNT_SECURITY = "cmp://com.nd.sdp.uc_component/account_security";
    /** 快捷方式列表*/
    public final static String CMP_URL_SHORTCUTS = "cmp://com.nd.social.appsetting/shortcuts";

    public final static String CMP_URL_SYSTEM_PERMISSION = "cmp://com.nd.smartcan.appfactory.main_component/permission_list";

    public final static String CMP_URL_SUBPAGE = "cmp://com.nd.social.appsetting/subpage";

    public final static String PRIVACY_OLD_HTML_LOCAL = "local://com.nd.sdp.component.privacy-app/index.html";

    /////////////////////////////////////////CMP page names

    public static final String PAGE_SETTING = "appsetting";

    public static final String PAGE_CHANGE_LANGUAGE_2 = "changeLanguage";

    public static final String PAGE_CHANGE_LANGUAGE = "language";

    public static final String PAGE_GENERAL_SETTINGS = "general_settings";

    public static final String PAGE_APP_MANAGEMENT = "app_management";

    public static final String PAGE_HELP_AND_FEEDBACK = "help_feedback";

    public static final String PAGE_ACCOUNT_SECURITY = "account_security";

    public static final String PAGE_VERSION_HISTORY = "historyVersion";

    public static final String PAGE_ABOUT_US = "aboutUs";
   /**  邀请好友*/
    public static final String PAGE_INVITING_FRIENDS = "invitingFriends";

    /**
     * Internal names travel inside SettingPageIdentifier to SettingActivity; they differ from the
     * short CMP page names that select them.
     */
    public static final String PAGE_NAME_INTERNAL_ACCOUNT_SECURITY = "com.nd.social.appsetting.PAGE_NAME_INTERNAL_ACCOUNT_SECURITY";

    public static final String PAGE_NAME_INTERNAL_GENERAL_SETTINGS = "com.nd.social.appsetting.PAGE_NAME_INTERNAL_GENERAL_SETTINGS";

    public static final String PAGE_NAME_INTERNAL_HELP_AND_FEEDBACK = "com.nd.social.appsetting.PAGE_NAME_INTERNAL_HELP_AND_FEEDBACK";

    public static final String PAGE_NAME_INTERNAL_APP_MANAGEMENT = "com.nd.social.appsetting.PAGE_NAME_INTERNAL_APP_MANAGEMENT";

    public static final String PAGE_SHORTCUTS = "shortcuts";
    public static final String PAGE_PRIVACY_SETTING = "privacy";
    public static final String PAGE_PRIVACY_SETTING_RESULT = "privacy_SETTING";

    public static  final String  PAGE_SUBPAGE="subpage";
    /** 多配置业务方日志上传 */
    public static final String PAGE_UPLOAD_LOG = "upload_log";
    /** 自动播放设置 */
    public static final String PAGE_AUTOPLAY_CONFIG = "autoplay_config";

    public static final String URL_PARAM_TITLE = "title";

    private static final String INTENT_IDENTIFIER = "SETTING";
    /**
     * Intent extra keys carry the SETTING. prefix, e.g. SETTING.INTENT_KEY_TITLE.
     */
    public static final String INTENT_KEY_PAGE_IDENTIFIER = INTENT_IDENTIFIER + ".INTENT_KEY_PAGE_IDENTIFIER";
    public static final String INTENT_KEY_IS_LOGOUT_HIDDEN = INTENT_IDENTIFIER + ".INTENT_KEY_IS_LOGOUT_HIDDEN";
    public static final String INTENT_KEY_TITLE = INTENT_IDENTIFIER + ".INTENT_KEY_TITLE";

    /**
     * Encodes the setting page URL as UTF-8 so it can sit inside another URL's query; on failure
     * it logs and returns an empty string.
     */
    private static String getTabDesignSourceUrl() {
        String result = "";
        try {
            result = URLEncoder.encode(CMP_URL_APP_SETTING, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.w(ComponentPageFactory.class.getSimpleName(), e);
        }
        return result;
    }

    ComponentPageFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Only the appsetting page gets a wrapper, flagged as root page with the key also used as its
     * value; any other name returns null.
     */
    PageWrapper getPage(Context context, PageUri pageUri) {
        PageWrapper page = null;

        String pageName = pageUri.getPageName();
        if (PAGE_SETTING.equals(pageName)) {
            page = new PageWrapper(SettingActivity.class.getName(), pageUri);
            page.setParam(BaseActivity.INTENT_KEY_IS_ROOT_PAGE, BaseActivity.INTENT_KEY_IS_ROOT_PAGE);
        }

        return page;
    }

    /**
     * An unknown page yields a null intent, and then nothing is started and nothing reports it.
     */
    public void goPage(Context context, PageUri pageUri) {
        Intent intent = getIntent(context, pageUri);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Only guest-allowed setting pages are resolved locally; everything else goes to AppFactory,
     * even setting pages, e.g. .../general_settings starts here while .../aboutUs is passed to
     * AppFactory.
     */
    public void goPage(Context context, String uri) {
        if (isAllowGuest(uri)) {
            goPage(context, new PageUri(uri));
        } else {
            AppFactory.instance().goPage(context, uri);
        }
    }

    private Intent getIntent(Context context, PageUri pageUri) {
        Intent intent = null;

        // Guards against a missing URI or page name before any branch compares it.
        if (pageUri == null || pageUri.getPageName() == null) {
            return intent;
        }

        String pageName = pageUri.getPageName();
        if (PAGE_SETTING.equals(pageName)) {
            intent = new Intent(context, SettingActivity.class);
        } else if (PAGE_CHANGE_LANGUAGE.equals(pageName) || PAGE_CHANGE_LANGUAGE_2.equals(pageName)) {
            // Both language page names open the same activity, carrying the URL-decoded title
            // parameter as INTENT_KEY_TITLE.
            intent = new Intent(context, LanguageActivity2.class).putExtra(INTENT_KEY_TITLE, pageUri.getParamHaveURLDecoder(URL_PARAM_TITLE));
        } else if (PAGE_GENERAL_SETTINGS.equals(pageName)) {
            // These four pages reuse SettingActivity, chosen by a fixed internal page name and
            // with no locale.
            intent = handlerDifIntent(context, pageUri, PAGE_NAME_INTERNAL_GENERAL_SETTINGS, null);
        } else if (PAGE_ACCOUNT_SECURITY.equals(pageName)) {
            intent = handlerDifIntent(context, pageUri, PAGE_NAME_INTERNAL_ACCOUNT_SECURITY, null);
        } else if (PAGE_APP_MANAGEMENT.equals(pageName)) {
            intent = handlerDifIntent(context, pageUri, PAGE_NAME_INTERNAL_APP_MANAGEMENT, null);
        } else if (PAGE_HELP_AND_FEEDBACK.equals(pageName)) {
            intent = handlerDifIntent(context, pageUri, PAGE_NAME_INTERNAL_HELP_AND_FEEDBACK, null);
        } else if (PAGE_VERSION_HISTORY.equals(pageName)) {
            intent = new Intent(context, VersionResumeActivity.class).putExtra(INTENT_KEY_TITLE, pageUri.getParamHaveURLDecoder(URL_PARAM_TITLE));
        } else if (PAGE_ABOUT_US.equals(pageName)) {
            intent = new Intent(context, SettingAboutActivity.class).putExtra(INTENT_KEY_TITLE, pageUri.getParamHaveURLDecoder(URL_PARAM_TITLE));
        } else if (PAGE_INVITING_FRIENDS.equals(pageName)){
            intent = new Intent(context, InvitingFriendsActivity.class).putExtra(INTENT_KEY_TITLE,pageUri.getParamHaveURLDecoder(URL_PARAM_TITLE));
        } else if (PAGE_SHORTCUTS.equals(pageName)) {
            intent = new Intent(context, ShortcutListActivity.class).putExtra(INTENT_KEY_TITLE, pageUri.getParamHaveURLDecoder(URL_PARAM_TITLE));
        } else if (PAGE_SUBPAGE.equals(pageName)) {
            // Page name and locale come from the URI, e.g. CMP_URL_PRIVACY_SETTING + "privacy"
            // gives an identifier for "privacy" with the URI's locale parameter.
            intent = handlerDifIntent(context, pageUri, pageUri.getParamHaveURLDecoder("page_name"), pageUri.getParamHaveURLDecoder("locale"));
        } else if (PAGE_UPLOAD_LOG.equals(pageName)) {
            intent = new Intent(context, UploadLogActivity.class);
            // NEW_TASK lets the start work from a non-activity context; SINGLE_TOP reuses the log
            // screen if it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (PAGE_AUTOPLAY_CONFIG.equals(pageName)) {

            // Read raw from the parameter map without URL decoding, unlike the title, and passed
            // on under the same key statusEvent.
            String event = pageUri.getParam().get("statusEvent");
            intent = new Intent(context, AutoPlayConfigActivity.class).putExtra("statusEvent", event);
        }

        // Null when no branch matches the page name.
        return intent;
    }

    /**
     * Packs the internal page name and locale into a SettingPageIdentifier for the child page
     * intent.
     */
    private Intent handlerDifIntent(Context context, PageUri pageUri, String settingPageName, String languageEnvironment) {
        return createChildSettingPageIntent(context, pageUri, new SettingPageIdentifier(settingPageName, languageEnvironment));
    }

    @NonNull
    private Intent createChildSettingPageIntent(Context context, PageUri pageUri, SettingPageIdentifier pageIdentifier) {
        // Child pages reuse SettingActivity; the identifier picks the content and
        // INTENT_KEY_IS_LOGOUT_HIDDEN is set to true.
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(INTENT_KEY_PAGE_IDENTIFIER, pageIdentifier);
        intent.putExtra(INTENT_KEY_IS_LOGOUT_HIDDEN, true);
        intent.putExtra(INTENT_KEY_TITLE, pageUri.getParamHaveURLDecoder(URL_PARAM_TITLE));
        return intent;
    }

    /**
     * True only for a non-empty URL starting with the component prefix; the page name itself is
     * not checked.
     */
    public boolean isSettingPage(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(ComponentPageFactory.SETTING_COMPONENT_CMP_URL_PREFIX);
    }

    /**
     * Decides local handling in goPage: the URI needs the component prefix and one of five page
     * names, e.g. .../upload_log gives true and .../language gives false.
     */
    private boolean isAllowGuest(String uri) {
        if (TextUtils.isEmpty(uri) || !uri.startsWith(ComponentPageFactory.SETTING_COMPONENT_CMP_URL_PREFIX)) {
            return false;
        }
        PageUri pageUri = new PageUri(uri);
        String pageName = pageUri.getPageName();
        if (TextUtils.isEmpty(pageName)) {
            return false;
        }
        boolean isAllow;
        switch (pageName) {
            case  ComponentPageFactory.PAGE_GENERAL_SETTINGS:
            case  ComponentPageFactory.PAGE_APP_MANAGEMENT:
            case  ComponentPageFactory.PAGE_HELP_AND_FEEDBACK :
            case  ComponentPageFactory.PAGE_UPLOAD_LOG :
            case  ComponentPageFactory.PAGE_ACCOUNT_SECURITY:
                isAllow = true;
                break;
            default:
                isAllow= false;
                break;
        }
        return isAllow;
    }
}
