/*
 * Reads the user-center component's login, password-recovery and account-security settings from
 * the app factory configuration and turns them into booleans, ints, strings and lists for screens
 * and view parameters. Every value comes from one of two sources: a page config bean addressed by
 * a fixed component URI plus a page suffix, or the component's own config bean, each read with a
 * fallback default. Most getters cache the first result in a static field, where null means "not
 * read yet", so later configuration changes are not seen for the life of the process. A few
 * getters read on every call instead. Multi-value settings are stored as one string separated by
 * "||" and are split before use.
 */
package com.nd.sdp.uc.nduc.helper;

import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Config Property Helper.
 */
//CHECKSTYLE:OFF
public class ConfigPropertyHelper {


    /**
     * Lazily filled caches: each stays null until its getter first reads the configuration, then
     * holds that value for the rest of the process; boxed types are used so that null can mark a
     * value not yet read.
     */
    private static Boolean sOpenRegister;
    private static Boolean sOpenForgetPassword;
    private static String sEmailSuffix;
    private static Boolean sOpenMobileRegion;
    /**
     * Numeric login-mode codes, in the order the modes appear in the "login_mode" setting; built
     * once by getLoginModeList.
     */
    private static List<Integer> sLoginModeList;
    /**
     * Cached result of getAreaType, always one of 0 to 3.
     */
    private static Integer mAreaType;
    private static Integer sBusinessType;
    private static String sConsumerHotline;
    private static String sOnlyOrgCode;
    private static String sAppId;
    private static String sVirtualOrgCode;
    private static Boolean sOnlyApplyForDefaultOrg;
    private static String[] sBindMode;
    /**
     * Filled together with sBindEmail by readPersonAccountBind, so the first call to either bind
     * getter sets both flags.
     */
    private static Boolean sBindMobile;
    private static Boolean sBindEmail;
    private static Boolean sBindGuardian;
    private static Boolean sThirdAutomaticallyGeneratePersonAccount;
    private static Boolean sOpenEmailFunction;
    private static Boolean sLoginRecords;
    private static Boolean sLoginDevices;
    private static Boolean sThirdBind;
    private static Boolean sOrgBindPersonAccount;
    private static String sLoginSuccessPage;

    private static List<String> sLoginModes;
    /**
     * List forms of the "||"-separated mode settings, cached after the first split.
     */
    private static List<String> sBindOrgAccountModes;
    private static List<String> sFindPasswordAccountModes;
    private static List<String> sAddingOrgAccountMode;

    public ConfigPropertyHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 后台配置是否开启注册功能.
     *
     * @return true开启注册，false不开启注册
     */
    public static boolean openRegisterFunction() {
        // The first call reads "register" from the component config, with true when it is unset,
        // and caches it; the config is not read again.
        if (sOpenRegister == null) {
            sOpenRegister = getNdUcPropertyBool("register",
                    true);
        }
        return sOpenRegister;
    }

    /**
     * 后台配置是否开启忘记密码功能.
     *
     * @return true开启忘记密码，false不开启忘记密码
     */
    private static boolean openForgetPasswordFunction() {
        if (sOpenForgetPassword == null) {
            sOpenForgetPassword = getNdUcPropertyBool("forget_password",
                    true);
        }
        return sOpenForgetPassword;
    }

    /**
     * 邮箱后缀列表.
     */
    public static String getEmailSuffix() {
        if (sEmailSuffix == null) {
            // Returned unsplit, as the raw configured string; it is an empty string when the key
            // is unset.
            sEmailSuffix = getPagePropertyString("email_suffix_list", "","login");
        }
        return sEmailSuffix;
    }

    /**
     * 是否显示手机号码上方带国家代码的下拉入口.
     *
     * @return true 显示，false 不显示
     */
    public static boolean openMobileRegion() {
        if (sOpenMobileRegion == null) {
            sOpenMobileRegion = getNdUcPropertyBool("mobile_region",
                    true);
        }
        return sOpenMobileRegion;
    }

    /**
     * 根据配置设置忘记密码的按钮显示状态.
     *
     * @param viewParams 展示参数
     */
    public static void setForgetPasswordVisibilityByConfig(CommonViewParams viewParams) {
        boolean openForgetPassword = openForgetPasswordFunction();
        // When the setting is off, the entry is removed from the layout (GONE, not INVISIBLE).
        viewParams.getVisibility().set(openForgetPassword ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据配置设置是否显示切换登录模式按钮.
     *
     * @param viewParams 展示参数
     */
    public static void setOtherLoginVisibilityByConfig(CommonViewParams viewParams) {
        List<Integer> loginModeList = getLoginModeList();
        // With zero or one configured mode there is nothing to switch to, so the entry is hidden;
        // an unset "login_mode" gives an empty list and hides it too.
        if (loginModeList.size() <= 1) {
            viewParams.getVisibility().set(View.GONE);
        } else {
            viewParams.getVisibility().set(View.VISIBLE);
        }
    }

    /**
     * 获取登录模式.
     *
     * @return 登录模式列表
     */
    /**
     * The configured login mode names ("sms_login", "org_login", ...), in configuration order.
     */
    public static String[] getLoginModes() {
        // Read on every call, unlike getLoginModeList; an unset value yields a one-element array
        // holding an empty string, because splitting "" returns [""].
        return getPagePropertyString("login_mode", "", "login").split("\\|\\|");
    }

    public static List<Integer> getLoginModeList() {
        if (sLoginModeList == null) {
            // Reads the same "login_mode" setting as getLoginModes; names are matched exactly and
            // case-sensitively.
            String[] loginModes = getPagePropertyString("login_mode", "","login").split("\\|\\|");
            List<String> listStr = CollectionUtils.arrayToList(loginModes);
            sLoginModeList = new ArrayList<>();
            for (String loginMode : listStr) {
                // Maps sms_login→1, mobile_login→2, email_login→5, org_login→3,
                // account_101_login→4 and email_verify_login→8. Unknown names and empty pieces are
                // dropped, so "sms_login||foo||org_login" becomes [1, 3].
                if (TextUtils.equals(loginMode, "sms_login")) {
                    sLoginModeList.add(1);
                } else if (TextUtils.equals(loginMode, "mobile_login")) {
                    sLoginModeList.add(2);
                } else if (TextUtils.equals(loginMode, "email_login")) {
                    sLoginModeList.add(5);
                } else if (TextUtils.equals(loginMode, "org_login")) {
                    sLoginModeList.add(3);
                } else if (TextUtils.equals(loginMode, "account_101_login")) {
                    sLoginModeList.add(4);
                } else if (TextUtils.equals(loginMode, "email_verify_login")) {
                    sLoginModeList.add(8);
                }
            }
        }
        return sLoginModeList;
    }


    /**
     * 获取区域选择的样式.
     */
    public static int getAreaType() {
        if (mAreaType == null) {
            // The default "country||area" means an unset key gives 3.
            String[] areaTypeArray = getPagePropertyString("show_area", "country||area","login").split("\\|\\|");
            List<String> listStr = CollectionUtils.arrayToList(areaTypeArray);
            boolean country = listStr.contains("country");
            boolean area = listStr.contains("area");

            // Country adds 1 and area adds 2: country only→1, area only→2, both→3, neither→0. For
            // example, "area" alone gives 2.
            if (country && area) {
                mAreaType = 3;
            } else if (country) {
                mAreaType = 1;
            } else if (area) {
                mAreaType = 2;
            } else {
                mAreaType = 0;
            }
        }
        return mAreaType;
    }

    /**
     * 客服电话.
     */
    public static String getConsumerHotline() {
        if (sConsumerHotline == null) {
            sConsumerHotline = getPagePropertyString("hotline", "","forget_password");
        }
        return sConsumerHotline;
    }

    /**
     * 获取业务类型.
     */
    public static int getBusinessType() {
        if (sBusinessType == null) {
            // Component-level integer, 0 when unset.
            sBusinessType = getNdUcPropertyInt("business_type", 0);
        }
        return sBusinessType;
    }

    /**
     * 是否只申请加入默认组织.
     */
    public static boolean openOnlyApplyForDefaultOrg() {
        if (sOnlyApplyForDefaultOrg == null) {
            sOnlyApplyForDefaultOrg = getPagePropertyBool("only_apply_for_default_org",
                    false,"login");
        }
        return sOnlyApplyForDefaultOrg;
    }

    /**
     * 后台配置appId.
     */
    public static String getAppId() {
        if (sAppId == null) {
            // Taken from the app environment rather than from either config bean.
            sAppId = AppFactory.instance().getEnvironment("appid", "");
        }
        return sAppId;
    }

    /**
     * 绑定方式.
     */
    public static String[] getBindMode() {
        if (sBindMode == null) {
            // The cached array itself is returned, so every caller gets the same instance.
            sBindMode = getPagePropertyString("bind_person_account_mode", "","login").split("\\|\\|");
        }
        return sBindMode;
    }

    /**
     * bind mobile.
     */
    public static boolean openBindMobile() {
        if (sBindMobile == null) {
            readPersonAccountBind();
        }
        return sBindMobile;
    }

    /**
     * 打开邮箱绑定.
     */
    public static boolean openBindEmail() {
        if (sBindEmail == null) {
            readPersonAccountBind();
        }
        return sBindEmail;
    }

    /**
     * 打开绑定监护人功能.
     */
    public static boolean openBindGuardian() {
        if (sBindGuardian == null) {
            sBindGuardian = getPagePropertyBool("minor_account_mandatory_binding_guardianship",
                    false,"login");
        }
        return sBindGuardian;
    }

    /**
     * 读取bindPersonAccount配置.
     */
    private static void readPersonAccountBind() {
        // Both flags are reset to false before scanning, so "mobile" alone gives mobile true and
        // email false, and "mobile||email" sets both; other entries are ignored.
        String[] binds = getPagePropertyString("person_account_bind", "","login").split("\\|\\|");
        sBindMobile = false;
        sBindEmail = false;
        for (String bind : binds) {
            if ("mobile".equals(bind)) {
                sBindMobile = true;
            } else if ("email".equals(bind)) {
                sBindEmail = true;
            }
        }
    }

    /**
     * 第三方登录时是否自动新建个人账号.
     *
     * @return true自动新建个人
     */
    public static boolean openThirdAutomaticallyGeneratePersonAccount() {
        if (sThirdAutomaticallyGeneratePersonAccount == null) {
            sThirdAutomaticallyGeneratePersonAccount = getPagePropertyBool("third_automatically_generate_person_account",
                    false,"login");
        }
        return sThirdAutomaticallyGeneratePersonAccount;
    }

    /**
     * 后台配置是否开启邮箱功能.
     *
     * @return true开启邮箱功能，false不开启邮箱功能
     */
    public static boolean openEmailFunction() {
        if (sOpenEmailFunction == null) {
            sOpenEmailFunction = getNdUcPropertyBool("email",
                    true);
        }
        return sOpenEmailFunction;
    }


    /**
     * 获取登录成功之后的页面.
     */
    public static String getLoginSuccessPage() {
        if (sLoginSuccessPage == null) {
            // Falls back to a fixed main-component tab page when "login_success_page" is unset.
            sLoginSuccessPage = getPagePropertyString("login_success_page",
                    "cmp://com.nd.smartcan.appfactory.demo.main_component/main?pageid=tab","login");
        }
        return sLoginSuccessPage;
    }


    /**
     * 获取虚拟组织.
     */
    public static String getVirtualOrgCode() {
        if (sVirtualOrgCode == null) {
            sVirtualOrgCode = getNdUcPropertyString("virtual_org_code", "");
        }
        return sVirtualOrgCode;
    }

    /**
     * 获取登录绑定默认组织.
     */
    public static String getOnlyOrgCode() {
        if (sOnlyOrgCode == null) {
            sOnlyOrgCode = getPagePropertyString("only_org_code", "","login");
        }
        return sOnlyOrgCode;
    }

    /**
     * 是否展示登录日志按钮.
     */
    public static boolean openLoginRecords() {
        if (sLoginRecords == null) {
            sLoginRecords = getPagePropertyBool("login_records", false,"account_security");
        }
        return sLoginRecords;
    }

    /**
     * 是否展示登录设备按钮.
     */
    public static boolean openLoginDevices() {
        if (sLoginDevices == null) {
            sLoginDevices = getPagePropertyBool("login_devices", false,"account_security");
        }
        return sLoginDevices;
    }

    /**
     * 是否展示三方绑定按钮.
     */
    public static boolean openThirdBind() {
        if (sThirdBind == null) {
            sThirdBind = getPagePropertyBool("third_bind", false,"account_security");
        }
        return sThirdBind;
    }

    /**
     * 单位账号登录后，是否需要绑定个人账号.
     */
    public static boolean openOrgBindPersonAccount() {
        if (sOrgBindPersonAccount == null) {
            sOrgBindPersonAccount = getPagePropertyBool("org_bind_person_account", false,"login");
        }
        return sOrgBindPersonAccount;
    }

    /**
     * 绑定通过单位账号登录的新账号方式.
     */
    public static List<String> getBindOrgAccountModes() {
        if (sBindOrgAccountModes == null) {
            // Defaults to the single mode "org_user_code" when the key is unset.
            String[] binds = getPagePropertyString("bind_org_account_mode",
                    "org_user_code","login").split("\\|\\|");
            sBindOrgAccountModes = CollectionUtils.arrayToList(binds);
        }
        return sBindOrgAccountModes;
    }

    /**
     * 找回通过单位账号登录的新账号密码方式.
     */
    public static List<String> getFindPasswordAccountModes() {
        if (sFindPasswordAccountModes == null) {
            String[] binds = getPagePropertyString("find_org_account_password_mode",
                    "org_user_code","forget_password").split("\\|\\|");
            sFindPasswordAccountModes = CollectionUtils.arrayToList(binds);
        }
        return sFindPasswordAccountModes;
    }

    /**
     * 协议页面跳传跳转地址.
     */
    public static String getAgreementSuccessPage() {
        // Not cached: each call reads the page config again, as do the other getters below that
        // return directly.
        return getPagePropertyString("agreement_success_page",
                "cmp://com.nd.sdp.component.nduccomponent/login","login");
    }

    /**
     * 配置单位账号切换方式.
     *
     * @return 默认是0
     */
    public static int getSwitchOrgAccountMode() {
        return getPagePropertyInt("switch_org_account_mode",
                                   0,"login");
    }

    /**
     * 切换单位账号时，是否弹二次提示.
     * true 弹出二次提示.
     * false 不弹出二次提示.
     *
     * @return 默认是true
     */
    public static boolean openAutoSwitchOrgAccountTip() {
        return getPagePropertyBool("auto_switch_org_account_tip",
                                   true,"login");
    }

    /**
     * 是否打开游客模式.
     */
    public static boolean isGuestMode() {
        // Read on every call from the component config, false when unset.
        return getNdUcPropertyBool("open_guest_mode",false);
    }


    /**
     * 使用单位账号登录，是否必须要用户显式填写出组织代码.
     *
     * @return 默认强制用户填写用户组织代码; true:强制填写，false：非强制
     */
    public static boolean isForceOrgAccountBeforeLogin() {
        return getPagePropertyBool("force_org_account_before_login",
                                    true,"login");
    }

    /**
     * 添加单位账号的方式.
     */
    public static List<String> getAddingOrgAccountMode() {
        if (sAddingOrgAccountMode == null) {
            String[] binds = getPagePropertyString("adding_org_account_mode",
                    "with_org_account","login").split("\\|\\|");
            sAddingOrgAccountMode = CollectionUtils.arrayToList(binds);
        }
        return sAddingOrgAccountMode;
    }

    /**
     * 游客模式下，是否跳过登录界面.
     *
     * @return 默认true
     */
    public static boolean skipLoginPageInGuestMode() {
        return getNdUcPropertyBool("skip_login_page_in_guest_mode", true);
    }

    /**
     * 游客模式下,游客成功登录的结束页面.
     *
     * @return 配置的cmp地址，未配置时为空
     */
    public static String guestModeLoginSuccessPage() {
        return getNdUcPropertyString("guest_mode_login_success_page", "");
    }

    /**
     * 获取降级类型.
     */
    public static List<Integer> getDegradeTypeList() {
        // The expected format is numeric codes joined by "||".
        String degrade = getNdUcPropertyString("degrade_strategy_mode", "");
        List<Integer> arrayList = null;
        // Returns null, not an empty list, when the setting is empty, so callers must check for
        // null.
        if (!TextUtils.isEmpty(degrade)) {
            String[] typeArray = degrade.split("\\|\\|");
            arrayList = new ArrayList<>();
            for (String type : typeArray) {
                // Empty pieces are skipped, so "1||||2" gives [1, 2]; a non-numeric piece makes
                // Integer.valueOf throw NumberFormatException.
                if (!TextUtils.isEmpty(type)) {
                    arrayList.add(Integer.valueOf(type));
                }
            }
        }
        return arrayList;
    }

    /**
     * 获取降级的最大次数.
     */
    public static int getDegradeStrategyCount() {
        // 10 when unset.
        return getNdUcPropertyInt("degrade_strategy_count", 10);
    }

    /**
     * 获取降级的间隔时间.
     */
    public static int getDegradeStrategyTime() {
        // 300 when unset.
        return getNdUcPropertyInt("degrade_strategy_duration", 300);
    }


    /**
     * 配置统一登录的地址.
     */
    public static String getLoginUri() {
        return getPagePropertyString("login_uri", "","login");
    }

    public static boolean allowJoinNode() {
        return getPagePropertyBool("allowed_join_node", false,"login");
    }

    public static boolean openRealNameAuth() {
        return getPagePropertyBool("real_name_auth", true,"login");
    }

    /**
     * 密码强度是否跳过弱密码检查.
     * @return true:跳过检查  false：不跳过
     */
    public static boolean allowSkipWeakPswCheck() {
        return getPagePropertyBool("allowed_skip_check_password", false,"login");
    }

    /**
     * 获取“短信登录”的样式，true是快速短信登录，false是密码短信登录（原先的模式）.
     */
    public static boolean isSmsLoginFast() {
        return getNdUcPropertyBool("sms_login_fast", false);
    }

    public static boolean isPrivate() {
        return getNdUcPropertyBool("account_public_info", false);
    }

    /**
     * Page-level settings: the page bean is looked up by the fixed component URI plus a suffix
     * such as "login", "forget_password" or "account_security", and the given default is returned
     * when the key is missing.
     */
    private static boolean getPagePropertyBool(String key, boolean defaultValue,String componentPageSuffix) {
        return AppFactory.instance().getConfigManager().getPageConfigBean("cmp://com.nd.sdp.component.nduccomponent/"+componentPageSuffix).getPropertyBool(key, defaultValue);
    }

    private static String getPagePropertyString(String key, String defaultValue,String componentPageSuffix) {
        return AppFactory.instance().getConfigManager().getPageConfigBean("cmp://com.nd.sdp.component.nduccomponent/"+componentPageSuffix).getProperty(key, defaultValue);
    }

    private static int getPagePropertyInt(String key, int defaultValue,String componentPageSuffix) {
        return AppFactory.instance().getConfigManager().getPageConfigBean("cmp://com.nd.sdp.component.nduccomponent/"+componentPageSuffix).getPropertyInt(key, defaultValue);
    }

    /**
     * Component-level settings come from the component's own config bean rather than from a page
     * bean.
     */
    private static String getNdUcPropertyString(String key, String defaultValue) {
        return AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.nduccomponent").getComponentConfigBean().getProperty(key, defaultValue);
    }

    private static boolean getNdUcPropertyBool(String key, boolean defaultValue) {
        return AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.nduccomponent").getComponentConfigBean().getPropertyBool(key, defaultValue);
    }

    private static int getNdUcPropertyInt(String key, int defaultValue) {
        return AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.nduccomponent").getComponentConfigBean().getPropertyInt(key, defaultValue);
    }

}
