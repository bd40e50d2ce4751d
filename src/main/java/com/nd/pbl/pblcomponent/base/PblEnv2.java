/*
 * Keeps one lazily created set of three sign-related URLs: the constructor fills built-in
 * defaults, init replaces each with the component's service configuration when present, and
 * getInstance publishes the instance only after init has run. Setters change the shared values for
 * every later caller.
 */
package com.nd.pbl.pblcomponent.base;

import com.nd.pbl.pblcomponent.sdk.dao.base.PblEnv;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

// 地址管理
public final class PblEnv2 {

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance under
     * double-checked locking.
     */
    private volatile static PblEnv2 sInstance = null;

    public static PblEnv2 getInstance() {

        if (sInstance == null) {
            // The lock is the PblEnv class object, so it is shared with any code synchronizing on
            // that class.
            synchronized (PblEnv.class) {
                if (sInstance == null) {
                    // Built and initialised in a local first, so sInstance is never visible before
                    // init finishes.
                    PblEnv2 instance = new PblEnv2();
                    instance.init();
                    sInstance = instance;
                }
            }
        }

        return sInstance;
    }

    private String signOutHost;
    private String dailyPage;
    private String dailyHost;

    private PblEnv2() {
        if (false) {System.out.println(ImAppFix.class);}
        // 默认值
        signOutHost  = "https://sign-out.beta.example";
        dailyPage = "https://sign-daily-completion.beta.example/?_maf_menu_ids=none#/daily";
        dailyHost = "https://sign-daily-completion.beta.example";
    }

    /**
     * Each property falls back to the current default; if the config manager or the bean for
     * COMPONENT_NAME is missing, all three defaults stay.
     */
    private void init() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(LifeConstant.COMPONENT_NAME);
            if (configBean != null) {
                setSignOutHost(configBean.getProperty("signOutHost", signOutHost));
                setDailyPage(configBean.getProperty("dailyPage", dailyPage));
                setDailyHost(configBean.getProperty("dailyHost", dailyHost));
            }
        }
    }

    public String getSignOutHost() {
        return signOutHost;
    }

    public void setSignOutHost(String signOutHost) {
        this.signOutHost = signOutHost;
    }

    public String getDailyPage() {
        return dailyPage;
    }

    public void setDailyPage(String dailyPage) {
        this.dailyPage = dailyPage;
    }

    public String getDailyHost() {
        return dailyHost;
    }

    public void setDailyHost(String dailyHost) {
        this.dailyHost = dailyHost;
    }
}
