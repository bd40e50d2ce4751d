/*
 * Central source of remind component settings. It holds constants, reads the service URL and name
 * from the app factory's config bean for "com.nd.social.remindcomponent", and supplies the current
 * user id, the application context and per-user storage. The preference helpers look up
 * AlarmSpConfig on every call using the current user id, so values go to the file of whoever is
 * logged in at that moment. getDbPath builds a per-user database path the same way.
 */
package com.nd.android.im.remind.sdk.basicService.config;

import android.content.Context;
import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.io.File;

/**
 * @function Alarm配置
 */
public class BusinessConfig {
    /**
     * 10 * 60 = 600 seconds.
     */
    public static final int REMIND_ME_LATER_SECOND = 10 * 60; // 稍后提醒延时时间，单位：秒  (10min)
    public static final String STRONG_REMIND_SERVICE_NAME = "STRONG_REMIND_URL"; //声音提醒域名
    public static final String REMIND_CONFIG_API_BASE_URL_API = "REMIND_CONFIG_API_BASE_URL_API";  //Remind域名

    public static final String ALARM_CONFIG_API_BASE_URL = "ALARM_CONFIG_API_BASE_URL";  //Alarm域名
    public static final String REMIND_SERVICE_NAME = "REMIND_SERVICE_NAME";  //Remind服务名
    /**
     * Public, static and not final, so any caller can change the page size for all later users.
     */
    public static int PageSize = 50;
    /**
     * 30 * 24 * 60 * 60 = 2,592,000 fits in an int, and the 1000L factor makes the product the
     * long 2,592,000,000 ms. That is 30 days, which is beyond the int maximum.
     */
    public static final Long RECENT_EXPIRE = 30 * 24 * 60 * 60 * 1000L;   //最近事件最大期限:单位毫秒
    /**
     * 1 * 60 * 1000 = 60,000 ms, one minute.
     */
    public static final Long Alarm_EXPIRE_DELAY = 1 * 60 * 1000L;  //延迟检索闹钟

    private static BusinessConfig mInstance = null;
    /**
     * 1000 * 60 = 60,000 ms, one minute.
     */
    public static final long Min = 1000 * 60;

    public BusinessConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取实例
     */
    public static synchronized BusinessConfig getInstance() {
        if (mInstance == null) {
            mInstance = new BusinessConfig();
        }
        return mInstance;
    }

    /**
     * 获取Remind域名
     */
    public String getBaseUrl() {
        IConfigBean configBean = getIConfigBean();
        if (configBean == null) {
            // A missing config bean gives null, while a bean without the property gives "", so
            // callers must handle both empty cases.
            return null;
        }
        return configBean.getProperty(REMIND_CONFIG_API_BASE_URL_API, "");
    }

    @Nullable
    private IConfigBean getIConfigBean() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            return null;
        }
        IConfigBean page = configManager.getServiceBean("com.nd.social.remindcomponent");
        if (page == null) {
            return null;
        }
        return page;
    }

    @Nullable
    public IConfigBean getPageConfigBean() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            return null;
        }
        IConfigBean page = configManager.getPageConfigBean("cmp://com.nd.social.remindcomponent/reminder");
        if (page == null) {
            return null;
        }
        return page;
    }


    /**
     * 获取UserID
     */
    public long getUserID() {
        long userid = UCManager.getInstance().getCurrentUserId();
        // A reported id of zero or less becomes 0. With no positive id, storage falls back to uid
        // 0, for example alarm_0.db and SP_ALARM_CONFIG_0.
        if (userid <= 0) {
            userid = 0;
        }
        return userid;
    }

    /**
     * 获取当前上下文
     */
    public Context getContext() {
        return AppFactory.instance().getApplicationContext();
    }


    /**
     * 获取最近同步时间
     */
    public long getLastAlarmUpdateTime() {
        return AlarmSpConfig.getInstance(getContext(), getUserID()).getLastAlarmUpdateTime();
    }

    /**
     * 设置最近同步时间
     */
    public void setLastAlarmUpdateTime(long pTime) {
        AlarmSpConfig.getInstance(getContext(), getUserID()).setLastAlarmUpdateTime(pTime);
    }

    public void saveInt(String pKey, int pValue) {
        AlarmSpConfig.getInstance(getContext(), getUserID()).saveInt(pKey, pValue);
    }

    public int getInt(String pKey) {
        return AlarmSpConfig.getInstance(getContext(), getUserID()).getInt(pKey);
    }

    /**
     * 获取数据库地址
     */
    public String getDbPath() {
        // getDatabasePath places the name under the app's database folder. For user 42 that is
        // .../alarm_42.db.
        File f = getContext().getDatabasePath("alarm_" + getUserID() + ".db");
        if (f == null) {
            return "";
        }
        // mkdir creates only the immediate parent folder, and if that fails the method returns ""
        // instead of a path.
        if (!f.getParentFile().exists()) {
            if (!f.getParentFile().mkdir()) {
                return "";
            }
        }
        return f.getAbsolutePath();
    }

    public String getRemindServiceName() {
        IConfigBean configBean = getIConfigBean();
        if (configBean == null) {
            // "im_reminder" is the default both when the bean is missing and when the property is
            // absent.
            return "im_reminder";
        }
        return configBean.getProperty(REMIND_SERVICE_NAME, "im_reminder");
    }
}
