/*
 * Provides a base Application that wires crash handling before app setup. On creation it runs an
 * empty hook, installs a CrashHandler as the default uncaught-exception handler, and then calls
 * the subclass init. The handler hands log submission and last-moment work back to the abstract
 * submitError and appCrashUponDeal methods.
 */
package com.torsavio.smartbaseutils.app;

import android.app.Application;

import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseApplication extends Application {

    private CrashHandler ueHandler;

    public BaseApplication() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        devolopMode();
        // The handler is installed before init, so an exception thrown by subclass initialization
        // already reaches the crash handler.
        initUEHandler();

        this.init();
    }

    private void initUEHandler(){
        ueHandler = new CrashHandler(this) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean submitError(String log) {
                // Forwards to the subclass, whose true result lets reportError delete the stored
                // log.
                return BaseApplication.this.submitError(log);
            }

            @Override
            public void appColosUponDeal() {
                BaseApplication.this.appCrashUponDeal();
            }
        };
        // This replaces the default handler for all threads; any earlier handler is neither kept
        // nor chained.
        Thread.setDefaultUncaughtExceptionHandler(ueHandler);
    }

    private void devolopMode()
    {
    }

    /**
     * 子类实现真正的上报逻辑。返回true删除本地日志
     */
    public abstract boolean submitError(String log);

    /**
     * 处理app将要奔溃时候的后续工作
     */
    public abstract void appCrashUponDeal();

    public abstract void init();



}
