/*
 * Process-wide singleton over the HermesAppHelper framework. CollectionPlatformHelper.onInit calls
 * create(context) on it, and CollectionPlatformHelper.onDestroy calls destroy().
 */
package com.nd.ele.collection.common.helper;

import com.nd.hy.android.hermes.frame.HermesAppHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CollectionAppHelper extends HermesAppHelper{

    public static CollectionAppHelper sInstance;

    public CollectionAppHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Creates the single instance on the first call. The method is synchronized, so concurrent
     * first calls cannot create two.
     */
    public synchronized static CollectionAppHelper getInstance() {
        if (sInstance == null) {
            synchronized (CollectionAppHelper.class) {
                if (sInstance == null) {
                    sInstance = new CollectionAppHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void afterCreate() {

    }

    @Override
    protected void onDestroy() {

    }
}
