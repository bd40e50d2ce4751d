/*
 * Central lookup for IM settings from the app framework: whether optional components are
 * installed, page-level and component-level configuration values, and environment values.
 * Component checks all go through isComponentAvailable. Most property getters fetch the IM
 * component's config bean and fall back to a fixed default when the bean or the property is
 * absent. getBoolProperty and getPageProperty check the named page's config first and use the
 * component config only when the page gives no value. Every method is static and no state is kept
 * between calls.
 */
package com.nd.module_im.appFactoryComponent;

import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

public final class IMComConfig {
    public static final String IM_COMPONENT_ID = "com.nd.social.im";

    private static final String FALSE = "false";
    private static final String TRUE = "true";

    public IMComConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean getVOrgListVisible() {
        return OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isVOrgAvailable();
    }

    /**
     * 大部分组件可用判断的公共方法
     */
    public static boolean isComponentAvailable(String componentID) {
        // Null or empty IDs return false without asking AppFactory, so callers may pass an unset
        // ID.
        return !TextUtils.isEmpty(componentID) ? AppFactory.instance().getIApfComponent().componentExist(componentID, false) : false;
    }

    /** 判断二维码组件是否可用 */
    public static boolean isQrCodeAvailable() {
        // Each availability check below only fixes a component ID and defers to
        // isComponentAvailable, so adding a check means adding an ID, not logic.
        return isComponentAvailable("com.nd.social.qr-code");
    }

    /** 判断网盘组件是否可用 */
    public static boolean isNetDiskAvailable() {
        return isComponentAvailable("com.nd.social.netdisk");
    }

    /** 判断群版块组件是否可用 */
    public static boolean isHasGroupForum() {
        return isComponentAvailable("com.nd.social.forum");
    }

    /** 判断erp组件是否可用 */
    public static boolean isERPAvaiable() {
        return isComponentAvailable("com.nd.erp.todo");
    }

    /**
     * 该方法判断是否集成了Todolist
     */
    public static boolean isTodoAvaiable() {
        return isComponentAvailable("com.nd.sdp.component.todolist");
    }

    /** 该方法判断是否集成群作业调度组件 */
    public static boolean isAssignmentAvaiable() {
        return isComponentAvailable("com.nd.sdp.component.grouptask");
    }

    /** 判断是否集成收藏组件 */
    public static boolean isCollectionAvailable() {
        return isComponentAvailable("com.nd.social.collection");
    }

    /** 该方法判断是否集成了活动组件 */
    public static boolean isActAvailable() {
        return isComponentAvailable("com.nd.social.activity");
    }

    /** 该方法判断是否集成了群红包组件 */
    public static boolean isActRedenvelope() {
        return isComponentAvailable("com.nd.social.playingreward");
    }

    /** 该方法判断是否集成了群广告 */
    public static boolean isGroupAdAvailable() {
        return isComponentAvailable("com.nd.social.group-advertise");
    }

    /** 该方法判断是否集成了应用箱 */
    public static boolean isAppListAvailable() {
        return isComponentAvailable("com.nd.social.appbox");
    }

    /** 该方法判断是否集成了支付组件 */
    public static boolean isPaymentAvailable() {
        return isComponentAvailable("com.nd.sdp.component.payment");
    }

    /** 该方法判断是否集成了分享组件 */
    public static boolean isShareAvailable() {
        return isComponentAvailable("com.nd.social.socialShare");
    }

    /** 该方法判断是否集成email */
    public static boolean isEmailAvaiable() {
        return isComponentAvailable("com.nd.sdp.component.im-emailplugin");
    }

    public static boolean isFontAvaiable() {
        return isComponentAvailable("com.nd.sdp.component.appfontcomponent");
    }

    public static boolean isReportAvailable() {
        return isComponentAvailable("com.nd.sdp.component.reportability");
    }

    /**翻译组件,可用即使用翻译 */
    public static boolean isTranslationAvaiable() {
        return isComponentAvailable("com.nd.sdp.component.translation");
    }

    /** 是否有表情商城 */
    public static boolean hasSmileyMall() {
        return isComponentAvailable("com.nd.social.emotionmall");
    }

    /** 创建会议跳转路由 */
    public static PageUri getImCreateMettingPage() {
        IConfigBean configBean = getComponentConfigBean();
        // Both meeting routes yield null when the IM component has no config bean or no such
        // property, so callers must handle null.
        return configBean != null ? configBean.getPropertyPageUri("im_create_meetting_page", null) : null;
    }

    /** 进入会议跳转路由 */
    public static PageUri getImJoinMettingPage() {
        IConfigBean configBean = getComponentConfigBean();
        return configBean != null ? configBean.getPropertyPageUri("im_join_meetting_page", null) : null;
    }

    /**反馈信息接收者*/
    public static String getBugFeedBackName() {
        IConfigBean configBean = getComponentConfigBean();
        // The feedback name and UID are read independently, and either may be null.
        return configBean != null ? configBean.getProperty("im_bug_feedback_name", null) : null;
    }

    public static String getBugFeedBackUid() {
        IConfigBean configBean = getComponentConfigBean();
        return configBean != null ? configBean.getProperty("im_bug_feedback_uid", null) : null;
    }

    //是否支持坐席分组
    public static boolean isSupportAgentGrouping(){
        IConfigBean configBean =getComponentConfigBean();
        // Off unless the component config explicitly enables it.
        return configBean!=null?configBean.getPropertyBool("im_support_agent_grouping", false):false;
    }

    //是否支持分享到群
    public static boolean isSupportShareToGroup() {
        IConfigBean configBean = getComponentConfigBean();
        // The defaults differ: with no config bean at all this returns true, but a bean without
        // the property returns false.
        return configBean == null ? true : configBean.getPropertyBool("im_share_to_group", false);
    }
    //是否支持分屏
    public static boolean isSupportSplit() {
        IConfigBean configBean = getComponentConfigBean();
        // The reverse of the share check: no bean gives false, but a bean lacking the property
        // gives true.
        return configBean == null ? false : configBean.getPropertyBool("im_support_split_screen", true);
    }

    /**文件存储路径.默认未配置时为:99U */
    public static String getImBaseFilePath() {
        IConfigBean configBean = getComponentConfigBean();
        // Falls back to "99U" both when there is no bean and when the property is unset.
        return configBean == null ?
                "99U" : configBean.getProperty("im_file_base_path", "99U");
    }

    public static String getContactTitleSort() {
        // A fixed order that is not read from configuration.
        return "friend,group,official";
    }

    public static PageUri getForceLogoutPageUri() {
        IConfigBean configBean = getComponentConfigBean();
        PageUri pageUri = (configBean == null) ? null : configBean.getPropertyPageUri("im_click_logout", null);
        // The fallback also applies when a configured URI has an empty page URL, so the result is
        // never null.
        if (pageUri == null || TextUtils.isEmpty(pageUri.getPageUrl())) {
            pageUri = new PageUri("cmp://com.nd.sdp.uc_component/logout");
        }
        return pageUri;
    }

    public static boolean getBoolProperty(String pageName, String propertyName, boolean defaultProperty) {
        boolean result = defaultProperty;

        IConfigBean configBean = getPageConfigBean(pageName);
        if (configBean != null) {
            // The page value is read as a string so that empty can be told apart from set. Any
            // non-empty page value wins, and only an exact lowercase "true" counts as true: "TRUE"
            // or "1" yields false without consulting the component config.
            String property = configBean.getProperty(propertyName, "");
            if (!TextUtils.isEmpty(property)) {
                result = TRUE.equals(property);
                return result;
            }
        }

        // Reached only when the page has no config or an empty value; it returns the component
        // value, or defaultProperty when there is no component bean.
        configBean = getComponentConfigBean();
        if (configBean != null) {
            result = configBean.getPropertyBool(propertyName, defaultProperty);
        }

        return result;
    }

    public static PageUri getPageProperty(String pageName, String propertyName) {
        IConfigBean configBean = getPageConfigBean(pageName);
        if (configBean != null) {
            PageUri uri = configBean.getPropertyPageUri(propertyName, null);
            // A page-level URI takes precedence; null falls through to the component config, which
            // may also yield null.
            if (uri != null) {
                return uri;
            }
        }

        configBean = getComponentConfigBean();
        return (configBean == null) ? null : configBean.getPropertyPageUri(propertyName, null);
    }

    /**
     * 从配置文件中获取组属性
     * @param pageName 页面名
     * @param groupPropertyName 组名
     * @param propertyName 组中的属性名
     * @return 以逗号连接的组属性值，不存在时返回null
     */
    public static String getGroupProperty(String pageName, String groupPropertyName, String propertyName) {
        IConfigBean configBean = getPageConfigBean(pageName);
        if (configBean != null) {
            String groupProperty = null;
            // Reads page config only, with no component fallback. Example: three items whose
            // values are a, b and c give "a,b,c"; zero items give null rather than an empty
            // string.
            int itemCount = configBean.getGroupItemCount(groupPropertyName);
            if (itemCount != 0) {
                groupProperty = "";
                for (int i = 0; i < itemCount; i++) {
                    groupProperty += configBean.getProperty(groupPropertyName, i, propertyName);
                    if (i != itemCount - 1) {
                        groupProperty += ",";
                    }
                }
            }
            return groupProperty;
        }

        return null;
    }

    public static IConfigBean getComponentConfigBean() {
        // Always uses the IM component; the overload below accepts any component ID and returns
        // null when that component is absent.
        return getIMComponent().getComponentConfigBean();
    }

    public static IConfigBean getComponentConfigBean(String componentId) {
        ComponentBase component = AppFactory.instance().getComponent(componentId);
        return (component != null) ? component.getComponentConfigBean() : null;
    }

    public static boolean getPropertyBool(String componentId, String propertyName, boolean defaultValue) {
        IConfigBean configBean = getComponentConfigBean(componentId);
        // Returns defaultValue when the component or its config bean is missing.
        return  (configBean != null) ? configBean.getPropertyBool(propertyName, defaultValue) : defaultValue;
    }

    public static IConfigBean getPageConfigBean(String pageName) {
        // Callers in this class treat a null result as "this page has no config".
        return AppFactory.instance().getConfigManager().getPageConfigBean(pageName);
    }

    public static ComponentBase getIMComponent() {
        return AppFactory.instance().getComponent(IM_COMPONENT_ID);
    }

    /**
     * 判断是否已迁移到SDP（uc_version不为0）
     */
    public static boolean isSdpMigrated() {
        boolean isMigrated = false;
        try {
            // An unset environment value defaults to "0". For example "2" gives true, while "0" or
            // an empty value gives false; any exception is printed and also gives false.
            String version = AppFactory.instance().getEnvironment("uc_version", "0");
            if (!TextUtils.isEmpty(version) && !"0".equals(version)) {
                isMigrated = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isMigrated;
    }

    /**
     * 3D聊天组件是否可用
     */
    public static boolean is3DChatAvailable() {
        return isComponentAvailable("com.nd.sdp.component.im.im-3dchat-plugin");
    }

    public static String getAppId() {
        // Returns an empty string when the environment has no appid.
        return AppFactory.instance().getEnvironment("appid", "");
    }
}
