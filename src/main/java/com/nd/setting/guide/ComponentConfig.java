/*
 * Holds the setting component's feature switches, about-page content, page SDK service names and
 * extra setting entries in one shared enum instance. init reads all of them from a component
 * config bean. It first pulls the page SDK host and storage service names from the service bean
 * that AppFactory's config manager holds for COMPONENT_ID. Next come the show flags with their
 * defaults, the about-page strings and drawable ids, and last the entries of the appsetting and
 * more groups through readConfigGroup. Until init runs with a non-null bean, the getters return
 * Java defaults: false, null, 0 and empty lists.
 */
package com.nd.setting.guide;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.content.obj.CSClient;

import java.util.LinkedList;
import java.util.List;

/**
 * A one-constant enum, so INSTANCE is the single shared holder; every reader sees whatever the
 * last init call stored.
 */
public enum  ComponentConfig {

    INSTANCE;

    /** 组件标识 */
    public static final String COMPONENT_ID = "com.nd.social.appsetting";


    /**
     * Group name walked item by item by readConfigGroup; appsetting fills extraAppSettingItems and
     * more fills extraMoreItems.
     */
    private static final String GROUP_KEY_APP_SETTING = "appsetting";

    private static final String GROUP_KEY_MORE = "more";

    /**
     * Keys read in initServiceConfig from the service bean for COMPONENT_ID, not from the bean
     * passed to init.
     */
    private static final String PROPERTY_KEY_PAGE_SDK_SERVER_URL = "host_url";

    private static final String PROPERTY_KEY_PAGE_SDK_CS_DOWNLOAD_SERVICE_NAME = "cs_mypage_service_name";

    private static final String PROPERTY_KEY_PAGE_SDK_CS_UPLOAD_SERVICE_NAME = "cs_uploadlog_service_name";

    /**
     * Application context taken in init before the drawable lookups, which need it to turn
     * resource names into ids.
     */
    private Context mContext;

    /**
     * Stays null when the config manager is missing or the service bean lookup throws, since
     * initServiceConfig swallows the exception.
     */
    private String pageSdkServerUrl;

    private String pageSdkCsDownloadServiceName;

    private String pageSdkCsUploadLogServiceName;

    /**
     * Read with default true, so a config that omits showAccountSecurity still shows the entry.
     */
    private boolean showAccountSecurity;

    /**  判断是否添加"主页" */
    private boolean showHomePage;
    /** 判断是否显示 "多页签设置" */
    private boolean showTabConfig;
    /** 判断是否显示 "常用设置" */
    private boolean showCommonSetting;
    /** 判断是否显示 "更多应用管理"  */
    private boolean showMoreApp;
    /** 判断是否添加 "日志上传"  */
    private boolean showUploadLog;

    /**  判断是否显示"多语言切换" */
    private boolean showLanguage;
    /**  判断是否显示 "修改密码"  */
    private boolean showChangePassword;
    /**  判断是否显示 "本地缓存大小"  */
    private boolean showClearCache;

    /** 判断是否显示 "手机绑定" -> 是否添加*/
    private boolean showBindMobile;
    /**  判断是否显示"字号设置" */
    private boolean showFontSize;
    /**  判断是否显示 "快捷方式管理" -> 是否快捷方式*/
    private boolean showShortcut;
    /**  判断是否显示 "反馈" -> 是否添加"反馈" */
    private boolean showFeedback;
    /**  判断是否显示  "关于"  -> 是否添加 "关于"*/
    private boolean showAboutUs;
    /**  判断是否添加 "邀请好友"  */
    private boolean showInvitingFriends;

    /** "关于"页的文本 */
    private String aboutUsText;
    /** app 下载二维码的 drawable id  */
    private int aboutDownloadImg;
    /** 关于页的评价链接  */
    private String aboutUsCommentUrl;
    /**  关于页的使用说明链接*/
    private String aboutUsUsageUrl;

    /**  版权声明 - 中文*/
    private String aboutUsCopyRight;
    /** 版权声明 - 英文 */
    private String aboutUsCopyRightEn;

    /** 关于页的跳转 CMP 地址*/
    private String aboutUsCmpUrl;
    /** 关于页 logo 的 drawable id*/
    private int aboutUsLogo;


    /**  从配置的 appsetting 分组中读取的设置集合*/
    private List<SettingCategoryItem> extraAppSettingItems = new LinkedList<SettingCategoryItem>();
    /**  从配置的 more 分组中读取的设置集合*/
    private List<SettingCategoryItem> extraMoreItems = new LinkedList<SettingCategoryItem>();

    ComponentConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     *  组件配置对外开放接口
     *  从一个配置文件中读取数据。
     * @param configBean - 组件配置
     * @return 当前实例
     */
    public ComponentConfig init(IConfigBean configBean) {
        // A null bean leaves every field as it was, so the getters keep returning earlier values
        // or Java defaults.
        if (configBean != null) {
            mContext = AppFactory.instance().getApplicationContext();
            // Runs before the flags are read; it reads its own service bean rather than
            // configBean, and its failures do not stop the rest of init.
            initServiceConfig();

            // 判断是否加载哪些模块
            showCommonSetting = configBean.getPropertyBool("showCommonSetting", true);
            // Each flag falls back to the given default when the key is absent, e.g. a bean
            // without showFeedback yields false while one without showLanguage yields true.
            showAccountSecurity = configBean.getPropertyBool("showAccountSecurity", true);
            showBindMobile = configBean.getPropertyBool("showBindMobile", false);
            showChangePassword = configBean.getPropertyBool("showChangePassword", false);
            showHomePage = configBean.getPropertyBool("showHomePage", false);
            showLanguage = configBean.getPropertyBool("showLanguage", true);
            showFontSize = configBean.getPropertyBool("showFontSize", true);
            showTabConfig = configBean.getPropertyBool("showTabConfig", false);
            showShortcut = configBean.getPropertyBool("showShortcut", true);
            showInvitingFriends = configBean.getPropertyBool("showInvitingFriends",false);
            showFeedback = configBean.getPropertyBool("showFeedback", false);
            showUploadLog = configBean.getPropertyBool("showUploadLog", false);
            showAboutUs = configBean.getPropertyBool("showAboutUs", true);
            showClearCache = configBean.getPropertyBool("showClearCache", true);
            showMoreApp = configBean.getPropertyBool("showMoreApp", true);

            // These texts default to an empty string, so their getters return "" rather than null
            // when the key is unset.
            aboutUsCmpUrl = configBean.getProperty("aboutUsCmpUrl", "");
            aboutUsText = configBean.getProperty("aboutUsText", "");
            aboutUsCommentUrl = configBean.getProperty("aboutUsCommentUrl", "");
            aboutUsUsageUrl = configBean.getProperty("aboutUsUsageUrl", "");
            aboutUsCopyRight = configBean.getProperty("aboutUsCopyRight", "");
            aboutUsCopyRightEn = configBean.getProperty("aboutUsCopyRightEn", null);

            // The logo id is looked up only for a non-empty drawable name; any failure is
            // swallowed and aboutUsLogo keeps its previous value, 0 on the first run.
            try {
                String str = getDrawableName("aboutUsLogo", configBean);
                if (!TextUtils.isEmpty(str)) {
                    aboutUsLogo = configBean.getDrawableId(mContext, str);
                }
            } catch (Exception e) {
            }

            // No emptiness check here: the name, possibly null, goes straight to getDrawableId,
            // and any exception leaves aboutDownloadImg unchanged.
            try {
                aboutDownloadImg = configBean.getDrawableId(mContext, getDrawableName("aboutAppDownloadQR", configBean));
            } catch (Exception e) {
            }

            // 读取扩展部分配置的信息
            readConfigGroup(configBean, GROUP_KEY_APP_SETTING, extraAppSettingItems);
            readConfigGroup(configBean, GROUP_KEY_MORE, extraMoreItems);
        }
        // Returning the instance allows chaining, e.g.
        // ComponentConfig.INSTANCE.init(bean).isShowLanguage().
        return this;
    }

    /**
     * 从一个配置文件中读取数据，然后设置服务器，下载和上传Log服务的名字。
     * 并且设置一个上传的名字
     */
    private void initServiceConfig() {
        // Without a config manager the three service fields stay as they were and no service name
        // is registered.
        IConfigManager cm = AppFactory.instance().getConfigManager();
        if (cm != null) {
            try {
                // An exception anywhere in this block is swallowed, so fields assigned before the
                // failing step keep their new values and later ones are left unchanged.
                IConfigBean configBean = cm.getServiceBean(ComponentConfig.COMPONENT_ID);
                pageSdkServerUrl = configBean.getProperty(PROPERTY_KEY_PAGE_SDK_SERVER_URL, null);
                pageSdkCsDownloadServiceName = configBean.getProperty(PROPERTY_KEY_PAGE_SDK_CS_DOWNLOAD_SERVICE_NAME, null);
                pageSdkCsUploadLogServiceName = configBean.getProperty(PROPERTY_KEY_PAGE_SDK_CS_UPLOAD_SERVICE_NAME, null);
                // Registers the upload-log service name with CSClient globally; the value is null
                // when the property is absent.
                CSClient.addGlobalServiceName(pageSdkCsUploadLogServiceName);
            } catch (Exception e) {
            }
        }
    }

    public String getPageSdkServerUrl() {
        return pageSdkServerUrl;
    }

    public String getPageSdkCsDownloadServiceName() {
        return pageSdkCsDownloadServiceName;
    }

    public String getPageSdkCsUploadLogServiceName() {
        return pageSdkCsUploadLogServiceName;
    }

    public boolean isShowAccountSecurity() {
        return showAccountSecurity;
    }

    public boolean isShowHomePage() {
        return showHomePage;
    }

    public boolean isShowTabConfig() {
        return showTabConfig;
    }

    public boolean isShowCommonSetting() {
        return showCommonSetting;
    }

    public boolean isShowMoreApp() {
        return showMoreApp;
    }

    public boolean isShowUploadLog() {
        return showUploadLog;
    }

    public boolean isShowLanguage() {
        return showLanguage;
    }

    public boolean isShowChangePassword() {
        return showChangePassword;
    }

    public boolean isShowClearCache() {
        return showClearCache;
    }

    public String getAboutUsText() {
        return aboutUsText;
    }

    public boolean isShowBindMobile() {
        return showBindMobile;
    }

    public boolean isShowFontSize() {
        return showFontSize;
    }

    public boolean isShowShortcut() {
        return showShortcut;
    }


    public boolean isShowFeedback() {
        return showFeedback;
    }

    public boolean isShowAboutUs() {
        return showAboutUs;
    }

    public String getAboutUsCmpUrl() {
        return aboutUsCmpUrl;
    }

    public boolean isShowInvitingFriends() {
        return showInvitingFriends;
    }

    public int getAboutUsLogo() {
        return aboutUsLogo;
    }


    public String getAboutUsCommentUrl() {
        return aboutUsCommentUrl;
    }


    public String getAboutUsUsageUrl() {
        return aboutUsUsageUrl;
    }

    public String getAboutUsCopyRight() {
        return aboutUsCopyRight;
    }

    public String getAboutUsCopyRightEn(){ return  aboutUsCopyRightEn;}

    public int getAboutDownloadImg() {
        return aboutDownloadImg;
    }

    /**
     * Returns the live list, not a copy: changes made by callers show up here and are wiped by the
     * next init.
     */
    public List<SettingCategoryItem> getExtraAppSettingItems() {
        return extraAppSettingItems;
    }

    public List<SettingCategoryItem> getExtraMoreItems() {
        return extraMoreItems;
    }

    /**
     * Turns each item of a config group into a SettingCategoryItem and appends it to output, which
     * is cleared first.
     */
    private static void readConfigGroup(IConfigBean configBean, String groupName, List<SettingCategoryItem> output) {
        if (output != null) {
            output.clear();
        }
        // A count of 0 leaves output empty after the clear.
        int size = configBean.getGroupItemCount(groupName);
        for (int i = 0; i < size; i++) {

            SettingCategoryItem item = new SettingCategoryItem();
            item.setName(configBean.getProperty(groupName, i, "name"));
            // The event property becomes the status event for every item type; for switches it is
            // also used as the target below.
            item.setStatusEvent(configBean.getProperty(groupName, i, "event"));

            String type = configBean.getProperty(groupName, i, "type");
            // Only the exact lowercase type "switch" makes a SWITCH item targeting the event; any
            // other value, or none, makes a REDIRECTION item targeting url, e.g. type "Switch"
            // becomes a redirection.
            if ("switch".equals(type)) {
                item.setTarget(configBean.getProperty(groupName, i, "event"));
                item.setType(SettingCategoryItem.ItemType.SWITCH);
            } else {
                item.setTarget(configBean.getProperty(groupName, i, "url"));
                item.setType(SettingCategoryItem.ItemType.REDIRECTION);
            }

            String noLoginShow = configBean.getProperty(groupName, i, "noLogin");
            String thirdLoginSHow = configBean.getProperty(groupName, i, "thirdLogin");
            // An empty or missing flag means show; otherwise Boolean.parseBoolean decides, so
            // "TRUE" shows the item while "yes" or "0" hides it.
            if (TextUtils.isEmpty(noLoginShow)) {
                item.setShowInGuest(true);
            } else {
                item.setShowInGuest(Boolean.parseBoolean(noLoginShow));
            }
            // The third-party login flag follows the same rule: absent means shown.
            if (TextUtils.isEmpty(thirdLoginSHow)) {
                item.setShowInThirdLogin(true);
            } else {
                item.setShowInThirdLogin(Boolean.parseBoolean(thirdLoginSHow));
            }
            output.add(item);
        }
    }

    /**
     * Drawable names are plain properties with a null default, so a missing key gives null.
     */
    private static String getDrawableName(String key, IConfigBean configBean) {
        return configBean.getProperty(key, null);
    }

}
