/*
 * Holds group-share settings: public static keys and defaults, plus values read lazily from this
 * component's config bean in AppFactory. Each string getter returns its cached field once it is
 * non-empty; otherwise it reads the bean and caches any non-empty result. logout empties these
 * caches, so the next calls read the config again. The database path is built from the current
 * user ID supplied by UCManager.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.io.File;

/**
 * 易群配置参数
 */
 public class GroupShareConfig {

    private static GroupShareConfig ourInstance = new GroupShareConfig();

    //易群包CompontentId
    public static String mComponentID =  "com.nd.sdp.component.groupshareplug-in";
    //获取部门和群ID的RoleInfoProvider的Action
    public static String mProviderRoleInfoTaker = "com.nd.sdp.im.group.RoleInfoTaker";
    //获取文件服务器Token的TokenTaker的Action
    public static String mProviderTokenTaker = "com.nd.sdp.component.groupshareplug-in.TokenTaker";
    //baseUrl 服务器地址配置Tag
    public static String PROPERTY_BASE_URL = "PROPERTY_BASE_URL";
    //normalGroupService服务名称
    public static String PROPERTY_SERVICE_NAME_NORMAL_GROUP = "PROPERTY_SERVICE_NAME_NORMAL_GROUP";
    //deptGroupService
    public static String PROPERTY_SERVICE_NAME_DEPT_GROUP = "PROPERTY_SERVICE_NAME_DEPT_GROUP";
    //易群通用Tag
    public static String GTag = "GSHARE";

    public static int Page_Size = 50;

    private String mBaseUrl = "";
    private String mNormalGroupServiceName = "";
    private String mDeptGroupServiceName = "";
    private long mUid = 0;

    private GroupShareConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static GroupShareConfig getInstance() {
        return ourInstance;
    }

    /**
     * A missing or empty property leaves mBaseUrl empty. In that case "" is returned and the bean
     * is read again on the next call. getConfigBean can throw RuntimeException on that path, but
     * not once a value is cached.
     */
    public String getBaseUrl() {
        if (!TextUtils.isEmpty(mBaseUrl)) {
            return mBaseUrl;
        }

        IConfigBean configBean = getConfigBean();
        String value = configBean.getProperty(PROPERTY_BASE_URL, null);
        if (!TextUtils.isEmpty(value)) {
            mBaseUrl = value;
        }
        return mBaseUrl;
    }

    public String getNormalGroupServiceName(){
        if(!TextUtils.isEmpty(mNormalGroupServiceName)){
            return mNormalGroupServiceName;
        }
        IConfigBean configBean = getConfigBean();
        String value = configBean.getProperty(PROPERTY_SERVICE_NAME_NORMAL_GROUP, null);
        if (!TextUtils.isEmpty(value)) {
            mNormalGroupServiceName = value;
        }
        return mNormalGroupServiceName;
    }

    public String getDeptGroupServiceName(){
        if(!TextUtils.isEmpty(mDeptGroupServiceName)){
            return mDeptGroupServiceName;
        }
        IConfigBean configBean = getConfigBean();
        String value = configBean.getProperty(PROPERTY_SERVICE_NAME_DEPT_GROUP, null);
        if (!TextUtils.isEmpty(value)) {
            mDeptGroupServiceName = value;
        }
        return mDeptGroupServiceName;
    }

    /**
     * Builds a per-user database file; for example, user 12345 gets group_share_12345.db in the
     * app's database directory, so each user on a device has a separate file. Returns "" when
     * there is no application context or the directory neither exists nor can be made. mkdir
     * creates only the last directory level.
     */
    public String getDbFilePath(){
        Context context = AppFactory.instance().getApplicationContext();
        if(context==null){
            return "";
        }
        File file = context.getDatabasePath("group_share_"+ GroupShareConfig.getInstance().getCurrentUid()+".db");
        if(file==null){
            return "";
        }
        if(file.getParentFile().exists()||file.getParentFile().mkdir()){
            return file.getAbsolutePath();
        }else{
            return "";
        }
    }

    /**
     * Throws instead of returning null, so callers need no null checks. The bean is looked up
     * under mComponentID.
     */
    private IConfigBean getConfigBean(){
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if(configManager==null){
            throw new RuntimeException("AppFactory ConfigManager null");
        }
        IConfigBean configBean = configManager.getServiceBean(mComponentID);
        if(configBean==null){
            throw new RuntimeException("AppFactory Config Bean Null, ComponentID:"+mComponentID);
        }
        return configBean;

    }

    public long getCurrentUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    public String getProviderAction() {
        return mProviderRoleInfoTaker;
    }

    /**
     * An empty ID counts as unavailable without asking AppFactory.
     */
    private boolean isComponentAvailable(final String pComponentId) {
        if(TextUtils.isEmpty(pComponentId)){
            return false;
        }
        return AppFactory.instance().getComponent(pComponentId) != null;
    }

    public boolean isNetDiskComponentAvailable(){
        return isComponentAvailable("com.nd.social.netdisk");
    }

    /**
     * Clears the cached strings so values read for the previous user or config are not reused; the
     * next getter call reloads them.
     */
    public void logout() {
        mUid = 0;
        mBaseUrl = "";
        mDeptGroupServiceName = "";
        mNormalGroupServiceName = "";
    }
}
