/*
 * Acts as a static facade for an app-monitoring SDK. Setters collect options in one shared
 * builder, rebuild a config snapshot, and push it to the loader bridge through the current state's
 * syncConfig. start and preStart first call init, which stores the Application, builds the config
 * and creates the bridge once. start then puts the state machine into an IdleState and hands it a
 * main-looper handler, and message 1 on that handler runs runAllLoader. runAllLoader starts every
 * loader, registers a lifecycle detector whose upload callback checks the system and then syncs,
 * and switches to the all-running state. stop asks the state to stop, then unregisters the
 * detector, stops the loaders, returns to idle and clears pending handler messages.
 */
package com.nd.pluto.apm;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.nd.apm.IApmDns;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.bridge.PlutoApmLoaderBridge;
import com.nd.apm.lifecycle.LifecycleDetector;
import com.nd.apm.utils.RxSchedulers;
import com.nd.pluto.apm.loader.Role;
import com.nd.pluto.apm.net.resp.QueryStateResp;
import com.nd.pluto.apm.state.AllRunningState;
import com.nd.pluto.apm.state.ApmState;
import com.nd.pluto.apm.state.IdleState;
import com.nd.pluto.apm.state.PartStartState;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 健康系统SDK
 */
@Keep
public class PlutoApm {

    /**
     * All members are static, so the class is never instantiated.
     */
    private PlutoApm() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // 状态对象
    private static ApmState currentState = null;
    /**
     * These are shared instances: runAllLoader assigns allRunningState and stop assigns idleState.
     * Because idleState is an IdleState, a later start keeps it rather than building a new one.
     */
    private static ApmState allRunningState = new AllRunningState();
    private static ApmState idleState = new IdleState();

    //全局对象,主要是处理延时任务
    private static PlutoHandler handler = null;

    // 全局变量
    static PlutoApmConfig plutoApmConfig;
    /**
     * Set by init from the context's application context and null until init succeeds. The
     * handler, the monitor toggles and stop all read it.
     */
    private static Application application;
    /**
     * Created lazily by checkPlutoApmConfigBuild and never reset, so settings accumulate across
     * calls and survive a stop and restart. plutoApmConfig is a snapshot built from it.
     */
    static PlutoApmConfig.Builder plutoApmConfigBuild;
    /**
     * Built once in init with the config of that moment. Later setting changes reach it only
     * through updatePlutoApmConfig in syncConfig.
     */
    private static PlutoApmLoaderBridge loaderBridge;
    /**
     * Non-null only while registered with the Application. stop clears it so that a later
     * runAllLoader registers a fresh detector.
     */
    private static LifecycleDetector lifecycleDetector;

    /**
     * 设置服务器端身份ID
     */
    public static void setUniqueID(@NonNull String uniqueID) {
        // Most setters follow this pattern: ensure the builder exists, set one option, rebuild the
        // snapshot, then sync. Calls made before start are kept in the builder and picked up by
        // init, and the sync step does nothing while currentState is null.
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.uid(uniqueID);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 设置服务器地址
     */
    public static void setServer(@NonNull String server) {
        // Only the builder changes here, with no rebuild and no sync. The server value enters
        // plutoApmConfig at the next rebuild, for example during init or inside any other setter.
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.server(server);
    }

    /**
     * Debug模式运行
     */
    public static void setDebug(boolean isDebug) {
        // build plutoApmConfig
        checkPlutoApmConfigBuild();
        // MafLog's debug flag is switched directly as well, so logging changes even before start
        // has run.
        plutoApmConfigBuild.setDebug(isDebug);
        plutoApmConfig = plutoApmConfigBuild.build();

        // 设置MafLog
        MafLog.setDebug(isDebug);

        syncConfig();
    }

    /**
     * 设置AppID
     */
    @Deprecated
    public static void setAppID(String appid) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.appid(appid);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 移动网络是否同步
     */
    public static void setMobileSync(boolean isMobileSync) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.isMobileSync(isMobileSync);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * set Custom DNS which going tobe reported
     */
    public static void setReportDns(IApmDns iApmDns) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.dns(iApmDns);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 卡顿超时限制
     *
     * @param threshold 毫秒
     */
    public static void setBlockThreshold(long threshold) {
        // The threshold is taken in milliseconds, as is the database limit below.
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.blockThreshold(threshold);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 数据库慢查询限制阈值
     *
     * @param threshold 毫秒
     */
    public static void setDatabaseExecuteLimitMillis(long threshold) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.databaseExecuteLimitMillis(threshold);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * @param directBoot 是否启用无感冷启;
     */
    public static void setDirectBoot(boolean directBoot) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.directBoot(directBoot);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 是否启用网络监控
     */
    public static void setUrlConnectionEnable(boolean enable) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.urlConnectionEnable(enable);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 是否启用网络监控
     */
    public static void setHttpClientEnable(boolean enable) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.httpClientEnable(enable);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 是否启用网络监控
     */
    public static void setOkHttpEnable(boolean enable) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.okHttpEnable(enable);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 是否立即上报
     */
    public static void setReportImmediately(boolean reportImmediately) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.reportImmediately(reportImmediately);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }

    /**
     * 使用本SDK 时，是否已经拥有Crash 处理器
     */
    public static void setCrashAlreadyInit(boolean isAlreadyInitCrash) {
        checkPlutoApmConfigBuild();
        plutoApmConfigBuild.crashAlreadyInit(isAlreadyInitCrash);
        plutoApmConfig = plutoApmConfigBuild.build();
        syncConfig();
    }


    /**
     * 启动监控
     *
     * @param context Application
     */
    public static void start(@NonNull Context context) {
        // Does nothing when init fails, that is, below API 14 or with a null context. The 1 passed
        // to initQcManager equals PlutoHandler.APM_RUN_ALL, the only message value the handler
        // acts on.
        if (init(context)) {
            // 状态机起始状态 idleState
            if (currentState != null && currentState instanceof IdleState) {
                // do nothing
            } else {
                // Any state that is not an IdleState, such as the PartStartState left by preStart
                // or allRunningState, is replaced by a new IdleState. An existing IdleState is
                // kept, including the shared idleState set by stop.
                currentState = new IdleState();
            }

            // 运行调度器
            currentState.initQcManager(1, getPlutoHandler());
        }
    }

    /**
     * 提前启动 crash
     *
     * @param context Application
     */
    public static void preStart(@NonNull Context context, QCType qcType) {
        // Unlike start, this keeps whatever state already exists and only fills in PartStartState
        // when there is none.
        if (init(context)) {
            if (currentState == null) {
                currentState = new PartStartState();
            }

            // 提前启动崩溃监控
            if (qcType == QCType.CRASH) {
                // Only QCType.CRASH starts a loader early. Any other type only runs init and sets
                // the state.
                preRunLoader(application, QCType.CRASH);
            }
        }
    }

    /**
     * 初始化SDK所需要的变量
     */
    private static boolean init(@NonNull Context context) {
        // The result is true only when the API level is at least 14 and the context is non-null,
        // and only then are application, plutoApmConfig and loaderBridge set.
        boolean crashAlreadyInit;
        // SDK 需要运行在4.0 之上
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            MafLog.error("Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH");
            crashAlreadyInit = false;
        } else {
            // 错误检测
            if (context == null) {
                MafLog.log("PlutoApm start -> context is null...");
                crashAlreadyInit = false;
            } else {
                // 全局变量
                application = (Application) context.getApplicationContext();

                // build PlutoApmConfig
                checkPlutoApmConfigBuild();
                // Rebuilding here brings in any setter value that was never rebuilt, such as one
                // from setServer. The bridge below is created only on the first successful init,
                // so repeated calls reuse it.
                plutoApmConfig = plutoApmConfigBuild.build();

                // 创建QcLoaderBridge
                if (loaderBridge == null)
                    loaderBridge = new PlutoApmLoaderBridge(plutoApmConfig);
                crashAlreadyInit = true;
            }
        }
        return crashAlreadyInit;
    }

    /**
     * 启动所有的启动器,并监听生命周期以同步上报数据
     *
     * @param context application
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static void runAllLoader(@NonNull Context context) {
        //1,启动所有Loader
        getQcLoaderManager().startAllLoader(context, loaderBridge);

        //2,监听生命周期的改变
        if (lifecycleDetector == null) {
            // The detector is created at most once per run. Its onPrepare does nothing, so all the
            // work happens in onUpload.
            lifecycleDetector = new LifecycleDetector(application, loaderBridge, new LifecycleDetector.IWorker() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onPrepare(Context context, ILoaderBridge loaderBridge) {

                }

                // Reads currentState when the upload fires, not when the detector was created.
                // checkSystem runs on the multi-thread scheduler and its response is delivered on
                // the main thread.
                @Override
                public void onUpload(final Context context, final ILoaderBridge bridge, final Strategy strategy) {
                    // 同步上报逻辑开始
                    currentState.checkSystem(context, plutoApmConfig)
                            .subscribeOn(RxSchedulers.getMultiSchedulers())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<QueryStateResp>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                // The disabled data types from the response go to systemCheck
                                // before sync runs with the strategy the detector supplied.
                                @Override
                                public void call(QueryStateResp queryStateResp) {
                                    // 系统检查
                                    getQcLoaderManager().systemCheck(context, bridge, queryStateResp.getData().getDisabled_data_type());
                                    getQcLoaderManager().sync(context, bridge, strategy);
                                }
                            }, new Action1<Throwable>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void call(Throwable throwable) {
                                    // A failed system check is only logged, and no sync happens
                                    // for that upload.
                                    MafLog.error("onUpload" + (throwable != null ? throwable.getMessage() : ""));
                                }
                            });
                }
            });

            // Registration happens only when the detector is new. The state then becomes
            // allRunningState even if a detector was already registered.
            application.registerActivityLifecycleCallbacks(lifecycleDetector);
        }

        // 全局状态机变成全运行状态机
        currentState = allRunningState;
    }

    /**
     * 预先运行 某个类型的 Loader
     *
     * @param ctx    application
     * @param qcType 需要检测的类型
     */
    private static void preRunLoader(Context ctx, QCType qcType) {
        //1,启动Loader
        getQcLoaderManager().startLoader(ctx, loaderBridge, qcType);

        // 2,上报数据: 立即执行同步上报逻辑
        Strategy strategy = new Strategy.Builder()
                .fullQuantity(true)
                .state(Strategy.Opportunity.IMMEDIATELY)
                .build();

        // Right after the single loader starts, it syncs with a full-quantity strategy set to
        // IMMEDIATELY rather than waiting for a lifecycle upload.
        getQcLoaderManager().sync(ctx, loaderBridge, strategy);
    }

    /**
     * 停止所有监控:释放资源
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void stop() {
        // With no state, start or preStart never succeeded, so only the handler cleanup below
        // runs. That cleanup does not wait for the observable, so pending handler messages are
        // cleared at once in every case.
        if (currentState != null) {
            // Teardown runs only when the state's stop observable emits. An error is ignored and
            // leaves currentState and the detector as they were.
            currentState
                    .stop()
                    .subscribe(new Action1<Void>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Void aVoid) {
                            if (application != null) {

                                // 取消注册Activity 生命周期检测
                                if (lifecycleDetector != null) {
                                    application.unregisterActivityLifecycleCallbacks(lifecycleDetector);
                                    lifecycleDetector.destroy();
                                }
                                // Cleared even when it was already null, so the next runAllLoader
                                // builds and registers a new detector.
                                lifecycleDetector = null;

                                // 停止所有Loader
                                getQcLoaderManager().stop(application);
                            }

                            // 设置成初始化状态机
                            currentState = idleState;
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            // do nothing
                        }
                    });
        }

        // 移除 handler 的回调
        removePlutoHandler();
    }

    /**
     * 获取PlutoApmHandler 对象
     */
    private static Handler getPlutoHandler() {
        // Created lazily on the main looper, so runAllLoader always runs on the main thread. The
        // same instance is reused after that.
        if (handler == null) {
            handler = new PlutoHandler(Looper.getMainLooper());
        }

        return handler;
    }

    /**
     * 移除PlutoApmHandler 的回调
     */
    private static void removePlutoHandler() {
        // If no handler exists yet, one is created just so that it can be emptied.
        Handler handler = getPlutoHandler();

        // A null token removes every pending callback and message, including a queued APM_RUN_ALL,
        // so runAllLoader will not fire after stop.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 关闭Block 监测
     */
    public static void disableBlockMonitor() {
        // The monitor toggles pass application and loaderBridge as set by init, so both are null
        // before a successful start or preStart. Each toggle passes Role.USER.
        getQcLoaderManager().disableBlock(application, loaderBridge, Role.USER);
    }

    /**
     * 启动Block 监测
     */
    public static void enableBlockMonitor() {
        getQcLoaderManager().enableBlock(application, loaderBridge, Role.USER);
    }

    /**
     * 关闭LoadCost 监测
     */
    public static void disableLoadCostMonitor() {
        getQcLoaderManager().disableLoadCost(application, loaderBridge, Role.USER);
    }

    /**
     * 启动LoadCost 监测
     */
    public static void enableLoadCostMonitor() {
        getQcLoaderManager().enableLoadCost(application, loaderBridge, Role.USER);
    }

    public static void disableNetworkMonitor() {
        getQcLoaderManager().disableNetwork(application, loaderBridge, Role.USER);
    }

    public static void enableNetworkMonitor() {
        getQcLoaderManager().enableNetwork(application, loaderBridge, Role.USER);
    }

    public static void disableCrashMonitor() {
        getQcLoaderManager().disableCrash(application, loaderBridge, Role.USER);
    }

    public static void enableCrashMonitor() {
        getQcLoaderManager().enableCrash(application, loaderBridge, Role.USER);
    }

    /**
     * 获取全局调度器QcLoaderManager
     *
     * @return QcLoaderManager
     */
    private static QcLoaderManager getQcLoaderManager() {
        // Every loader operation in this class goes through this one shared manager.
        return QcLoaderManager.Instance;
    }

    /**
     * check PlutoApmConfigBuild
     */
    private static void checkPlutoApmConfigBuild() {
        if (plutoApmConfigBuild == null) {
            plutoApmConfigBuild = new PlutoApmConfig.Builder();
        }
    }

    /**
     * 同步配置
     */
    private static void syncConfig() {
        // Does nothing before start or preStart. Because currentState is set only after init
        // succeeds, loaderBridge is non-null when the success callback runs.
        if (currentState != null) {
            currentState
                    .syncConfig()
                    .subscribe(new Action1<Void>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Void aVoid) {
                            // Sends the snapshot as it is when the callback runs, so a rebuild
                            // made between subscribing and emitting is also delivered. Errors are
                            // ignored.
                            loaderBridge.updatePlutoApmConfig(plutoApmConfig);
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            // do nothing...
                        }
                    });
        }
    }

    /**
     * 用于做定时带有的一些任务
     */
    static class PlutoHandler extends Handler {
        /**
         * Matches the literal 1 that start passes to initQcManager.
         */
        private static final int APM_RUN_ALL = 1;

        public PlutoHandler(Looper mainLooper) {
            super(mainLooper);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored.
            switch (msg.what) {
                case APM_RUN_ALL:
                    runAllLoader(application);
                    break;
            }
        }
    }
}
