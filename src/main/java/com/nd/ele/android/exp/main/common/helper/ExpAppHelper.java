/*
 * Supplies one lazily created ExpAppHelper through double-checked locking. The volatile field lets
 * other threads see the instance only once it is fully constructed. The HermesAppHelper lifecycle
 * callbacks are overridden with empty bodies.
 */
package com.nd.ele.android.exp.main.common.helper;

import com.nd.hy.android.hermes.frame.HermesAppHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ExpAppHelper extends HermesAppHelper {
    public static volatile ExpAppHelper mInstance;

    public ExpAppHelper() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ExpAppHelper getInstance() {
        if (mInstance == null) {
            synchronized (ExpAppHelper.class) {
                // This second null check stops two threads that both passed the first check from
                // each creating an instance.
                if (mInstance == null) {
                    mInstance = new ExpAppHelper();
                }
            }
        }
        return mInstance;
    }


    @Override
    protected void onDestroy() {
        
    }

    @Override
    protected void afterCreate() {

    }
}
