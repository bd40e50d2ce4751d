/*
 * Starts and ends the answering module. init prepares the CS wrapper with the application context
 * and then resets the cached answer state and the state controller; destroy drops both. The resets
 * only clear references, so calling init between sessions also discards the previous session's
 * cache.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.state.ExpStateController;
import com.nd.hy.android.cs.wrap.CsWrapperManager;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.config.EleExpDataGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * 做题模块的初始化与销毁入口
 */
public class ExpCoreManager {

    private static final String TAG = "ExpCoreManager";
    private static boolean sInit = false;
    public ExpCoreManager(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * CsWrapperManager is initialized with the application context from AppContextUtil before the
     * per-session state is cleared.
     */
    public static void init() {
        CsWrapperManager.init(AppContextUtil.getContext());
        ExpCacheManager.init();
        ExpStateController.init();
    }

    private static  void initDBFlow() {
        if(!sInit) {
            ExpLog.d(TAG,  "initDBFlow");
            FlowManager.init(new FlowConfig.Builder(AppContextUtil.getContext())
                    .addDatabaseHolder(EleExpDataGeneratedDatabaseHolder.class).build());
            sInit = true;
        }
    }

    public static void destroy() {
        ExpCacheManager.destroy();
        ExpStateController.destroy();
    }
}
