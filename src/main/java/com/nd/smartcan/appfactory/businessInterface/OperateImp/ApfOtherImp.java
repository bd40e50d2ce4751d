/*
 * Gives access to component instances and runs startup tasks. getComponent narrows the result of
 * getLazyComponentBase, which is looked up through the protocol manager's "cmp" protocol when that
 * protocol is a ComponentManager. callTask runs each registered IRunnableWithContext on the
 * configured executor only when it is called from an Activity whose class name contains
 * SplashActivity, then blocks until the tasks have counted down and reports the total time.
 * afterLogin passes login changes to the skin handler in the config, if one is set.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.businessInterface.IRunnableWithContext;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfOther;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class ApfOtherImp implements IApfOther {
    private final String TAG = "IApfOtherImp";
    
    public ApfOtherImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * 在登录后，通知组件登录情况
     * 
     * @param newUid
     * @param oldUid
     */
    @Override
    public void afterLogin(long newUid, Object oldUid) {
        // Either the config or its skinHandler may be absent, and in both cases this method does
        // nothing.
        AppFactoryConfig apfConfig = AppFactory.instance().getApfConfig();
        if (apfConfig != null && apfConfig.skinHandler != null) {
            apfConfig.skinHandler.afterLogin(newUid, oldUid);
        }
    }
    
    @Override
    @SuppressWarnings("deprecation")
    @Deprecated
    public ComponentBase getComponent(String componentID) {
        // Returns null when the lookup finds nothing, or when the instance extends
        // LazyComponentBase but not ComponentBase.
        LazyComponentBase result = getLazyComponentBase(componentID);
        ComponentBase component = null;
        if (result != null && (result instanceof ComponentBase)) {
            component = (ComponentBase) result;
        }
        return component;
    }
    
    /**
     * 根据组件名获取组件实例
     * 
     * @param componentID
     *            组件名称
     * @return LazyComponentBase 组件实例
     * @see LazyComponentBase
     */
    @Override
    public LazyComponentBase getLazyComponentBase(String componentID) {
        LazyComponentBase lazyComponentBase = null;
        // The configuration check runs first, so it happens even when componentID is empty.
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
        if (protocolManager == null) {
            Logger.w(TAG, "ProtocolManager i null");
            return lazyComponentBase;
        }
        
        // TextUtils.isEmpty treats null and "" the same way, and both give null. A whitespace-only
        // ID still goes on to the lookup.
        if (TextUtils.isEmpty(componentID)) {
            return lazyComponentBase;
        }
        
        // Components are served by the protocol registered under "cmp". If that protocol is
        // missing, or is some other IResourceProtocol, the result stays null.
        IResourceProtocol resourceProtocol = protocolManager
                .getProtocol("cmp");
        if (resourceProtocol != null && resourceProtocol instanceof ComponentManager) {
            ComponentManager componentManager = (ComponentManager) resourceProtocol;
            lazyComponentBase = componentManager.getLazyComponentBase(componentID);
        }
        return lazyComponentBase;
    }
    
    @Override
    public void callTask(final Context context) {
        if (context == null) {
            Logger.w(TAG, "context is null ");
            return;
        }
        
        final AppFactoryConfig apfConfig = AppFactory.instance().getApfConfig();
        final ArrayList<IRunnableWithContext> tasklist = AppFactory.instance().getTask();
        if (tasklist == null) {
            Logger.w(TAG, "AppFactory.instance().getTask() is null ");
            return;
        }
        if (apfConfig == null) {
            Logger.w(TAG, "apfConfig is null ");
            return;
        }
        // The gate passes only for Activity instances whose runtime class name contains
        // "SplashActivity". For example, a class a.b.SplashActivity passes, while an Application
        // context or a MainActivity returns without running any task.
        if (!(context instanceof Activity)
                || !context.getClass().getName().contains("SplashActivity")) {
            {
                return;
            }
        }
        
        // The AppFactory class lock is held across both dispatch and wait, so a second caller of
        // callTask blocks until this batch has finished.
        synchronized (AppFactory.class) {
            // The size is read once and the latch is sized to it, so the wait ends after exactly
            // that many countDowns. An empty list skips everything, including the timing report.
            int taskSize = tasklist.size();
            if (taskSize > 0) {
                long beginTimemillsLong = System.currentTimeMillis();
                final CountDownLatch countDownLatch = new CountDownLatch(taskSize);
                // Tasks get the application context rather than the activity that was passed in.
                final Context appContext = context.getApplicationContext();
                for (int i = 0; i < taskSize; i++) {
                    final IRunnableWithContext runTask = tasklist.get(i);
                    // Each task is queued on the config's executor, which decides the thread it
                    // runs on. runTask is captured separately for each iteration.
                    apfConfig.mTaskExecutor.execute(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void run() {
                            try {
                                long runTimemillsLong = System.currentTimeMillis();
                                runTask.call(appContext);
                            } catch (Exception e) {
                                Logger.w(TAG, " callTask 调用异常" + runTask.getClass().getName()
                                        + "-------------------" + e.getMessage());
                            } finally {
                                // Counted down in finally so a failing task, whether it throws an
                                // Exception or an Error, still releases the latch.
                                countDownLatch.countDown();
                            }
                        }
                    });
                    
                }
                
                try {
                    // Blocks the calling thread, while it holds the class lock, until all tasks
                    // have counted down. An interrupt ends the wait early; it is only logged, and
                    // timing goes on while tasks may still be running.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    Logger.w(TAG,
                            " callTask countDownLatch.await() -------------------"
                                    + e.getMessage());
                }
                // Wall-clock time from before the first dispatch to the end of the wait. For
                // example, begin 1000 ms and end 1450 ms give 450, which is reported as the string
                // "450".
                long endTimemillsLong = System.currentTimeMillis() - beginTimemillsLong;
                
                Logger.d(TAG, "callTask  总的调用耗时 " + endTimemillsLong);
                // Reported with the original context, once for each non-empty batch.
                DataCollection.stopMethodTracing(context, "appFactoryPerformance",
                        "app_life_timebusiness_all_just_one", endTimemillsLong + "");
            }
        }
        
    }
    
}
