/*
 * Routes the host Application's lifecycle into the app factory framework. onCreate stores the
 * Application and may start a background signature check, then creates an AppDelegate. It then
 * builds an AppFactoryConfig, may load a runtime-config provider by reflection, and initializes
 * AppFactory with the component entries for the current language. onTerminate, onLowMemory and
 * onTrimMemory do nothing in a ":mini" process; otherwise they pass the event to each registered
 * IApplicationCallback while holding that list's lock, logging any callback's exception so the
 * rest still run. onCreate must run first, because mApp and mChangeRuntimeConfig are set there and
 * read by the later callbacks.
 */
package com.nd.smartcan.appfactory.delegate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.module.improc.ImProcUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.IRnForApf;
import com.nd.smartcan.appfactory.businessInterface.config.IChangeRuntimeConfig;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.extend.impl.ShareExecutorsImp;
import com.nd.smartcan.appfactory.script.webkit.impl.ApfInitHttpImp;
import com.nd.smartcan.appfactory.script.webkit.impl.HttpDownloadUtilImp;
import com.nd.smartcan.appfactory.script.webkit.impl.StatusBarUtilsImp;
import com.nd.smartcan.appfactory.script.webkit.impl.WebViewJsInterfaceImp;
import com.nd.smartcan.appfactory.script.webkit.impl.WebViewUtilsImp;
import com.nd.smartcan.appfactory.utils.ApfUtils;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.LogUIMonitor;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.commons.util.exit.ExitManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.notify.NotificationChannelManager;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.AppDelegate;

import java.util.Iterator;
import java.util.List;

public class ClassDelegate {
    private static final String TAG = "ClassDelegate";
    /**
     * new Handler() binds to the Looper of the thread that first loads this class, so that thread
     * must have a Looper or class initialization throws; posts from the check thread run on that
     * Looper.
     */
    private static Handler mHandler = new Handler(); // 主线程Handler，用于签名校验失败时提示
    /**
     * Set only when the runtime-config switch is on and the provider class instantiates.
     * onTerminate unregisters AppFactory's config observer from it, so it stays null otherwise.
     */
    private static IChangeRuntimeConfig mChangeRuntimeConfig; //运行时改变配置接口对象，供插件切环境用
    private static AppDelegate mAppDelegate;
    /**
     * Passed to NotificationChannelManager by onConfigurationChanged, so it is null if that
     * arrives before onCreate.
     */
    private static Application mApp; //当前的AppFactory的Application

    public ClassDelegate() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Compares the name of the running process with the package name through checkProcName, so a
     * process is treated as the factory's initial process by its name alone.
     */
    public static boolean isFactoryInitialProc(Application application) {
        String curProcName = ImProcUtils.getCurrentProcessName(
                application.getApplicationContext());
        String mainProcName = application.getPackageName();
        return checkProcName(curProcName, mainProcName);
    }

    /**
     * Returns false with a warning if either name is empty. Returns true if the names are equal or
     * the current name ends with "apf_start". For package "com.a.b", "com.a.b" and
     * "com.a.b:apf_start" give true, while "com.a.b:push" gives false.
     */
    public static boolean checkProcName(String curProcName, String mainProcName) {
        boolean isInitialProc = false;
        if (TextUtils.isEmpty(curProcName)) {
            Logger.w(TAG, "isFactoryInitialProc: current process name is null");
        } else if (TextUtils.isEmpty(mainProcName)) {
            Logger.w(TAG, "isFactoryInitialProc: main process name is null");
        } else {
            Logger.i(TAG, "current process is: " + curProcName);
            if (mainProcName.equals(curProcName)) {
                isInitialProc = true;
                Logger.i(TAG, "current process is main process");
            } else if (curProcName.endsWith("apf_start")) {
                isInitialProc = true;
                Logger.i(TAG, "current process will start up appfactory ");
            }
        }
        return isInitialProc;
    }

    /**
     * Order is log strategy, certificate step, AppDelegate, afterCreate. The certificate step is
     * skipped when the public key is the literal "ContainerApplication". certificate must be
     * non-null because getPublicKey is called on it.
     */
    public static void onCreate(Application application, IAppCertificate certificate) {
        mApp = application;
        AppCertUtils.initLogStrategy(application.getApplicationContext());
        if (!"ContainerApplication".equals(certificate.getPublicKey())) {
            beforeCreate(application, certificate);
        }
        mAppDelegate = new AppDelegate(application,false);
        afterCreate(application);
    }

    /**
     * Registers the certificate, then starts the "checkCert" thread and returns without waiting
     * for it. The check runs in parallel with the rest of startup, and any exception it throws is
     * only logged, so the app keeps running.
     */
    private static void beforeCreate(final Context mContext, IAppCertificate iCertificate) {
        AppICerManager.instance().setICertificate("AppFactoryCertificate", iCertificate);
        // 检测应用签名
        long time = System.currentTimeMillis();
        new Thread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                try {
                    Log.w(TAG, "检测应用签名");
                    // Lowest priority keeps the signature check from competing with startup work
                    // on other threads.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                    boolean isActive = AppCertUtils.isAPKNotBeChange(mContext);
                    if (!isActive) {
                        Log.w(TAG, "应用签名不一致,退出应用");
                        // The toast has to be shown on the Handler's Looper thread. The kill is
                        // moved to a further thread so its 2-second sleep does not block that
                        // Looper, which leaves the toast time to appear before the process dies.
                        mHandler.post(new Runnable() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void run() {
                                Toast.makeText(mContext, R.string.appfactory_apk_changed,
                                        Toast.LENGTH_SHORT).show();
                                new Thread(new Runnable() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(2000);
                                            // System.exit(0) follows killProcess in case the
                                            // process is still running after that call returns.
                                            Process.killProcess(Process.myPid());
                                            System.exit(0);
                                        } catch (Exception ignored) {

                                        }
                                    }
                                }, "checkCert2").start();
                            }
                        });
                    }
                } catch (Exception e) {
                    LogHandler.e(TAG, "应用签名不一致,退出应用出现异常，不影响使用" + e.getMessage());
                }
            }
        }, "checkCert").start();

        //打印性能测试数据
        StringBuilder sbResult = new StringBuilder(
                (System.currentTimeMillis() - time) + "");
        // The recorded time covers only registering the certificate and starting the thread, not
        // the check itself, which runs on its own thread.
        DataCollection.stopMethodTracing(mContext, "appFactoryPerformance",
                "app_life_timeend_check_store", sbResult.toString());
    }

    /**
     * 初始化应用工厂
     */
    private static void afterCreate(Context mContext) {
        //加载应用工厂基础配置项
        AppFactoryConfig.Builder builder = new AppFactoryConfig.Builder(mContext)
                .WebViewJsInterface(new WebViewJsInterfaceImp())
                .ApfInitHttp(new ApfInitHttpImp())
                .HttpDownloadUtil(new HttpDownloadUtilImp())
                .WebViewUtils(new WebViewUtilsImp())
                .StatusBarUtils(new StatusBarUtilsImp()) //修改状态栏颜色方式的实现类
                .ShareExecutors(new ShareExecutorsImp()) //分享实现方式的实现类
                .skinOp(ClassDelegateUtils.getSkinOp());

        //尝试通过反射的方式进行添加插件
        IRnForApf mIRnForApf = getRnForApfByClassName();
        // The React Native bridge is injected only when reflection found and instantiated the
        // implementation class; otherwise the builder is left without one.
        if (null != mIRnForApf) {
            builder.RnForApf(mIRnForApf);
            Logger.d(TAG, "能获取到RnForApfImp类，需注入");
        } else {
            Logger.d(TAG, "找不到RnForApfImp类，无需注入");
        }
        // The config is built before the runtime-config step, so the provider loaded below is not
        // part of appFactoryConfig.
        AppFactoryConfig appFactoryConfig = builder.build();

        //判断本应用是否启用运行时切换配置功能
        boolean isChangeConfig = ClassDelegateUtils.isChangeConfig();
        // The provider is looked up, instantiated and queried synchronously on the startup thread.
        // The whole step is timed, and anything over 200 ms is logged as an error.
        if (isChangeConfig) {
            Logger.d(TAG, "运行时切环境开关打开");
            long time = System.currentTimeMillis();
            //获取切换运行环境的代理类名
            String className = ClassDelegateUtils.getChangeConfigClass();
            mChangeRuntimeConfig = invokeConfigObject(className);
            if (mChangeRuntimeConfig != null) {
                Logger.d(TAG, "框架注入观察者");
                // The same AppFactory observer is unregistered in onTerminate. The provider's
                // getConfig result then replaces the JsonFactory that later steps read.
                mChangeRuntimeConfig.registerObserver(AppFactory.instance().getConfigChangeObserver());
                Logger.d(TAG, "尝试获取" + className + "的新配置");
                //获取JsonFactory
                ApfUtils.setJsonFactoryFromJson(mChangeRuntimeConfig.getConfig());
            }

            time = System.currentTimeMillis() - time;
            if (time > 200) {
                Logger.e(TAG, "警告：" + className + "执行耗时 " + time + "ms！！！");
            }

        }

        // The language picks the component entries passed to init. An empty value throws
        // IllegalStateException, which aborts onCreate before AppFactory is initialized.
        String langBeforeInit = AppFactory.instance().getLangBeforeInit(mContext);
        Log.i(TAG, "应用工厂初始化前，先获取应用当前语言环境 ： " + langBeforeInit);
        if (TextUtils.isEmpty(langBeforeInit)) {
            throw new IllegalStateException("无法获取应用当前语言");
        }

        Log.i(TAG, "执行新应用工厂初始化方法，从map中获取配置项");
        AppFactory.instance().init(appFactoryConfig, ConfigUtils.getComponentEntries(langBeforeInit));

        //提示当前正在使用的环境
        AppCertUtils.toastCurrentProcessEnv(mContext);
        // The monitor starts only when ImProcUtils.checkCurProcName returns false for this process
        // and the start-on-startup flag is on.
        String procName = ImProcUtils.getCurrentProcessName(mContext);
        if (!ImProcUtils.checkCurProcName(procName)
                && LogUIMonitor.getInstance().isOpenMonitorOnStartUp()) {
            //开启log/UI 监控器
            LogUIMonitor.start();
            Log.i(TAG, "afterCreate: open the uiMonitor");
        }

    }

    /**
     * 通过反射获取RnForApfImp类，并实例
     */
    public static IRnForApf getRnForApfByClassName() {
        Logger.d(TAG, "getRnForApfByClassName 通过反射获取RnForApfImp 类，并实例");
        Class<?> cls = null;
        IRnForApf mIRnForApf = null;
        try {
            // When the class is absent, Class.forName throws ClassNotFoundException and the method
            // returns null. newInstance needs an accessible no-arg constructor. A class that is
            // not an IRnForApf fails the cast, and that failure is also caught, giving null.
            cls = Class.forName("com.nd.smartcan.appfactory.rn.impl.RnForApfImp");
            if (null == cls) {
                Logger.w(TAG, "getRnForApfByClassName 找不到RnForApfImp类，不注入");
                mIRnForApf = null;
            } else {
                mIRnForApf = (IRnForApf) cls.newInstance();
            }
        } catch (Exception e) {
            Logger.e(TAG, "getRnForApfByClassName 异常，找不到RnForApfImp类：" + e.getMessage());
            mIRnForApf = null;
        }
        return mIRnForApf;
    }

    /**
     * In a ":mini" process, or when the callback list is null, this returns without stopping the
     * monitor, unregistering the observer or destroying AppFactory.
     */
    public static void onTerminate(Context context) {
        Log.i(TAG, "ClassDelegate onTerminate() is called...");
        if (ContainerApplicationDelegate.quickStart(context)) {
            Log.w(TAG, "当前进程属于 mini， 不执行回调");
            return;
        }
        List<IApplicationCallback> callbackList = AppFactory.instance().getApplicationCallback();
        if (callbackList == null) {
            Log.i(TAG, "callbackList == null.");
        } else {
            // Iterating under the list's own monitor protects against changes only from code that
            // also synchronizes on this list.
            synchronized (callbackList) {
                if (callbackList.size() > 0) {
                    Iterator<IApplicationCallback> iterator = callbackList.iterator();
                    while (iterator.hasNext()) {
                        IApplicationCallback callback = iterator.next();
                        Log.i(TAG, "begin onTerminate() is called by : " + callback.getClass().getName());
                        try {
                            // Each callback is isolated, so one throwing does not stop the later
                            // ones or the teardown below.
                            callback.onTerminate();
                        } catch (Exception e) {
                            Log.w(TAG, "exception  onTerminate() is called by : " + callback.getClass().getName()
                                    + " error msg: " + e.getMessage());
                        }
                        Log.i(TAG, "end onTerminate() is called by : " + callback.getClass().getName());
                    }
                }
            }
            if (LogUIMonitor.isMonitorStart()){
                LogUIMonitor.stop();
            }
            if (mChangeRuntimeConfig != null) {
                mChangeRuntimeConfig.unRregisterObserver(AppFactory.instance().getConfigChangeObserver());
            }
            // AppFactory is destroyed last, after every callback has run and the config observer
            // has been removed.
            AppFactory.instance().onDestroy();
        }
    }

    /**
     * Unlike onTerminate and onTrimMemory, this also applies checkProcName, so a process that does
     * not start the factory gets no low-memory callbacks.
     */
    public static void onLowMemory(Context context) {
        Log.i(TAG, "ClassDelegate onLowMemory() is called...");
        if (ContainerApplicationDelegate.quickStart(context)) {
            Logger.w(TAG, "当前进程属于 mini， 不执行回调");
            return;
        }

        String procName = ImProcUtils.getCurrentProcessName(context.getApplicationContext());
        String mainProc = context.getApplicationContext().getPackageName();
        if (!checkProcName(procName, mainProc)) {
            Logger.i(TAG, "onLowMemory: 当前进程不需要启动应用工厂,当前进程名:" + procName);
            return;
        }

        List<IApplicationCallback> callbackList = AppFactory.instance().getApplicationCallback();
        if (callbackList == null) {
            Log.i(TAG, "callbackList == null.");
        } else {
            synchronized (callbackList) {
                if (callbackList.size() > 0) {
                    Iterator<IApplicationCallback> iterator = callbackList.iterator();
                    while (iterator.hasNext()) {
                        IApplicationCallback callback = iterator.next();
                        try {
                            callback.onLowMemory();
                        } catch (Exception e) {
                            Log.w(TAG, "exception  onLowMemory() is called by : " + callback.getClass().getName()
                                    + " error msg: " + e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * There is no process-name check here. The component manager also receives the level, but only
     * when the callback list is non-null, because that step is inside the else branch.
     */
    public static void onTrimMemory(int level, Context context) {
        Log.d(TAG, "ClassDelegate onTrimMemory() is called...");
        if (ContainerApplicationDelegate.quickStart(context)) {
            Log.w(TAG, "当前进程属于 mini， 不执行回调");
            return;
        }

        List<IApplicationCallback> callbackList = AppFactory.instance().getApplicationCallback();
        if (callbackList == null) {
            Log.d(TAG, "callbackList == null.");
        } else {
            synchronized (callbackList) {
                if (callbackList.size() > 0) {
                    Iterator<IApplicationCallback> iterator = callbackList.iterator();
                    while (iterator.hasNext()) {
                        IApplicationCallback callback = iterator.next();
                        try {
                            callback.onTrimMemory(level);
                        } catch (Exception e) {
                            Log.w(TAG, "exception onTrimMemory() is called by : " + callback.getClass().getName()
                                    + " error msg: " + e.getMessage());
                        }
                    }
                }
            }

            ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
            if (protocolManager != null) {
                Object obj = protocolManager.getProtocol("cmp");
                ComponentManager componentManager = null;
                // The level is forwarded only when the "cmp" protocol object is an
                // IResourceProtocol; a null or other object is skipped.
                if (obj instanceof IResourceProtocol) {
                    componentManager = (ComponentManager) obj;
                    componentManager.onTrimMemory(level, context);
                }
            }
        }
    }

    /**
     * 系统配置改变
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        //通知通道管理者，配置改变
        NotificationChannelManager.getInstance().notifyObservers(mApp);
        //通知退出管理者
        ExitManager.getInstance().notifyExit();
        //将新配置交给协议层处理
        ProtocolUtils.configurationLocalChange(newConfig);
    }

    /**
     * 运行时切环境
     */
    private static IChangeRuntimeConfig invokeConfigObject(String strClassName) {
        // An empty class name means no provider, which leaves runtime config switching off.
        if (TextUtils.isEmpty(strClassName)) {
            Logger.w(TAG, "运行切环境的代理类为空！");
            return null;
        }

        Logger.d(TAG, "运行切环境的代理类为" + strClassName);
        try {
            // Only the three listed reflection exceptions are caught here and turned into null.
            Class<?> cs = Class.forName(strClassName);
            return (IChangeRuntimeConfig) cs.newInstance();
        } catch (ClassNotFoundException e) {
            Logger.w(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.w(TAG, e.getMessage());
        } catch (InstantiationException e) {
            Logger.w(TAG, e.getMessage());
        }
        return null;
    }
}
