/*
 * Reads two settings of the note component from the app's component configuration, with built-in
 * defaults: whether cache DAOs are enabled, and how long cached data lives in seconds. A single
 * lazily created instance holds the values. Each getter looks its property up once, keeps the
 * result, and records that through the inherited init markers so later calls skip the lookup.
 * Until a lookup succeeds, the getters return the defaults and retry on every call.
 */
package com.nd.ele.android.note.service.cachedao.mgr;

import com.nd.ele.android.note.config.AbstractConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.util.HashMap;

public class CacheDaoConfig extends AbstractConfig {

    /**
     * 使用组件自己独立的配置文件
     */
    private static final String COMPONENT_CONFIG_NAME = "com.nd.sdp.component.ele-note";

    /**
     * {@link #isCacheDaoEnable()} 功能开关
     */
    private static final String PROPERTY_CACHE_DAO_ENABLE = "cachedao_enable";

    /**
     * 默认启用: CacheDao 功能
     */
    private static final boolean DEFAULT_CACHE_DAO_ENABLE = true;

    /**
     * 缓存数据缓存时间, 单位: 秒
     */
    private static final String PROPERTY_CACHE_DAO_EXPIRES = "cachedao_expires";

    /**
     * 默认缓存数据缓存时间: 2592000 (30天, 单位: 秒)
     */
    private static final int DEFAULT_CACHE_DAO_EXPIRES = 2592000;


    /**
     * These fields start at the defaults, so a getter returns a usable value even when no
     * configuration is found.
     */
    private Boolean mCacheDaoEnable = DEFAULT_CACHE_DAO_ENABLE;
    private int mCacheDaoExpires = DEFAULT_CACHE_DAO_EXPIRES;

    private CacheDaoConfig() {
        // The inherited mInitMap is created here, before any getter calls isInited.
        mInitMap = new HashMap<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private static volatile CacheDaoConfig sInstance;

    /**
     * 单例模式
     *
     * @return 实例
     */
    public static CacheDaoConfig INSTANCE() {
        // Double-checked locking: the volatile field plus the second null check inside the lock
        // make sure only one instance is built when threads race on first use.
        if (sInstance == null) {
            synchronized (CacheDaoConfig.class) {
                if (sInstance == null) {
                    sInstance = new CacheDaoConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取是否需要启用:CacheDao功能
     */
    public boolean isCacheDaoEnable() {
        if (isInited(PROPERTY_CACHE_DAO_ENABLE)) {
            return mCacheDaoEnable;
        }
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getComponentConfigBean(COMPONENT_CONFIG_NAME);
            if (configBean != null) {
                mCacheDaoEnable = configBean.getPropertyBool(PROPERTY_CACHE_DAO_ENABLE,
                        DEFAULT_CACHE_DAO_ENABLE);
                // Marked only after the bean was read. A missing config manager or bean leaves the
                // property unmarked, so the next call looks it up again.
                markInited(PROPERTY_CACHE_DAO_ENABLE);
            }
        }

        return mCacheDaoEnable;
    }

    /**
     * 获取缓存有效时长
     */
    public int getCacheDaoExpires() {
        if (isInited(PROPERTY_CACHE_DAO_EXPIRES)) {
            return mCacheDaoExpires;
        }

        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getComponentConfigBean(COMPONENT_CONFIG_NAME);
            if (configBean != null) {
                // The default is passed as the fallback for getPropertyInt, and the result is
                // stored without any range check.
                mCacheDaoExpires = configBean.getPropertyInt(PROPERTY_CACHE_DAO_EXPIRES, DEFAULT_CACHE_DAO_EXPIRES);
                markInited(PROPERTY_CACHE_DAO_EXPIRES);
            }
        }

        return mCacheDaoExpires;
    }

}
