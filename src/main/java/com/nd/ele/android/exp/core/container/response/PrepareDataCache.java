/*
 * Holds the prepare data for one answering session in a lazily created shared instance, so other
 * code can read what the container was launched with. StandardResponseContainerActivity resets it
 * with init() and fills it while being created, then drops it with destroy() when it is destroyed.
 */
package com.nd.ele.android.exp.core.container.response;

import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 准备练习数据缓存
 * <p/>
 */
public class PrepareDataCache {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile PrepareDataCache mInstance;

    private Prepare mPrepare;
    private ContinuePrepare mContinuePrepare;

    public PrepareDataCache() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Creates the instance on first use; after init() or destroy() the next call builds a new one
     * whose two fields are null.
     */
    public static PrepareDataCache getInstance() {
        if (mInstance == null) {
            synchronized (ExpCacheManager.class) {
                if (mInstance == null) {
                    mInstance = new PrepareDataCache();
                }
            }
        }

        return mInstance;
    }

    /**
     * Drops the shared instance so the next getInstance starts empty; the activity calls it before
     * filling in a new session's data.
     */
    public static void init() {
        mInstance = null;
    }

    public Prepare getPrepare() {
        return mPrepare;
    }

    public void setPrepare(Prepare prepare) {
        mPrepare = prepare;
    }

    public ContinuePrepare getContinuePrepare() {
        return mContinuePrepare;
    }

    public void setContinuePrepare(ContinuePrepare continuePrepare) {
        mContinuePrepare = continuePrepare;
    }

    /**
     * Has the same effect as init(); the activity calls it from onDestroy so the data does not
     * outlive the screen.
     */
    public static void destroy() {
        mInstance = null;
    }
}
