/*
 * Holds timing state for the SDK in a lazily created singleton: two expiry windows read from the
 * userinfo-view component config, an in-memory template update time, and a last-update stamp kept
 * in shared preferences. setTemplateUpdateTime stores the time and stamps the current wall clock.
 * isUpdateTimeExpire checks whether that stamp is older than the configured window. Both expiry
 * getters return milliseconds.
 */
package com.nd.sdp.userinfoview.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import javax.inject.Inject;

public final class UIVSInstance {

    /**
     * Marks that no template update time has been set in this process; the value is not persisted,
     * so every new process starts unset.
     */
    private static final int NULL_TEMPLATE_UPDATE_TIME = -1;

    /**
     * volatile lets the double-checked locking in instance publish a fully built object to other
     * threads.
     */
    private static volatile UIVSInstance sInstance;

    @Inject
    ILog mILog;

    /**
     * Held in seconds; 0 means not yet loaded, so a missing config or a configured 0 makes each
     * call read the config again. The next field follows the same rule.
     */
    private long mCacheExpirationSecond = 0;

    private long mUpdateTimeExpireSecond = 0;

    private long mTemplateUpdateTime = NULL_TEMPLATE_UPDATE_TIME;

    /**
     * DO NOT call this method directly
     * please use {@link com.nd.sdp.userinfoview.sdk.internal.di.Dagger}
     */
    private UIVSInstance() {
        Dagger.instance.getSDKCmp().inject(this);
        // never runs; only references ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static UIVSInstance instance() {

        if (sInstance == null) {
            synchronized (UIVSInstance.class) {
                if (sInstance == null) {
                    sInstance = new UIVSInstance();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads uv_cache_expiration_second, defaulting to 86400 and replacing negative values with it,
     * then converts to milliseconds: the default gives 86,400,000. Returns 0 when there is no
     * config manager or bean.
     */
    public long getCacheExpirationSecond() {
        if (mCacheExpirationSecond == 0) {
            IConfigManager manager = AppFactory.instance().getConfigManager();
            if (manager != null) {
                IConfigBean configBean = manager.getComponentConfigBean("com.nd.sdp.component.userinfo-view-single-app");
                if (configBean != null) {
                    mCacheExpirationSecond = configBean.getPropertyInt("uv_cache_expiration_second", 86400);
                    if (mCacheExpirationSecond < 0 || mCacheExpirationSecond >= Long.MAX_VALUE) {
                        mCacheExpirationSecond = 86400L;
                    }
                }
            }
        }
        return 1000 * mCacheExpirationSecond;
    }

    /**
     * Same rules for uv_update_time_expire_second; this is the window isUpdateTimeExpire uses.
     */
    public long getUpdateTimeExpireSecond() {
        if (mUpdateTimeExpireSecond == 0) {
            IConfigManager manager = AppFactory.instance().getConfigManager();
            if (manager != null) {
                IConfigBean configBean = manager.getComponentConfigBean("com.nd.sdp.component.userinfo-view-single-app");
                if (configBean != null) {
                    mUpdateTimeExpireSecond = configBean.getPropertyInt("uv_update_time_expire_second", 86400);
                    if (mUpdateTimeExpireSecond < 0 || mUpdateTimeExpireSecond >= Long.MAX_VALUE) {
                        mUpdateTimeExpireSecond = 86400L;
                    }
                }
            }
        }
        return 1000 * mUpdateTimeExpireSecond;
    }

    /**
     * Reads the stamp written by saveUpdateTime; returns 0 when nothing was saved or there is no
     * application context.
     */
    private long getUpdateTime() {

        long updateTime = 0;
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences("deviceId", Context.MODE_PRIVATE);
            updateTime = settings.getLong("uiv_updateTimeExpireSecond", 0);
        }

        return updateTime;
    }

    private void saveUpdateTime(long updateTime) {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences("deviceId", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong("uiv_updateTimeExpireSecond", updateTime);
            // commit writes the stamp before returning, rather than in the background.
            editor.commit();
        }
    }

    public long getTemplateUpdateTime() {
        return mTemplateUpdateTime;
    }

    public void setTemplateUpdateTime(long templateUpdateTime) {
        this.mTemplateUpdateTime = templateUpdateTime;
        // The stamp is the current wall clock, not templateUpdateTime, so each call restarts the
        // expiry window from now.
        saveUpdateTime(System.currentTimeMillis());
    }

    public boolean isUpdateTimeExpire() {
        long updateTime = getUpdateTime();

        long currentTime = System.currentTimeMillis();

        // Example: with the default window, a stamp saved at T expires once now passes T +
        // 86,400,000. A stamp of 0 counts as expired at once, and a window of 0 expires as soon as
        // the clock moves past the stamp.
        long updateExpireTime = currentTime - getUpdateTimeExpireSecond();

        return updateExpireTime > updateTime;
    }

    public boolean hasGetTemplateUpdateTime() {
        return mTemplateUpdateTime != NULL_TEMPLATE_UPDATE_TIME;
    }
}
