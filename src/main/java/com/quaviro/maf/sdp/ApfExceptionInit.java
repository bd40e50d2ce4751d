/*
 * Enables exception reporting only for production app-scope builds or debug runs, and ties
 * uploading to app lifecycle events. initExceptionReporter first checks the environment and
 * returns early if reporting is off. Otherwise it initializes and enables ExceptionReporter,
 * registers a lifecycle observer, and finally applies an upload host from the main component
 * config. On API 21 and higher, the observer schedules a job for ExceptionJobService on creation
 * and cancels it on destruction. When the app has gone to the background, it applies the
 * mobile-data upload switch and starts an upload.
 */
package com.quaviro.maf.sdp;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nd.android.exception.ExceptionJobService;
import com.nd.android.exception.ExceptionReporter;
import com.nd.android.exception.ExceptionUploader;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.utils.job.ApfJobInfo;
import com.nd.smartcan.appfactory.utils.job.JobSchedulerManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.tools.SdkEnvironment;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 异常监控功能初始化类
 * 用来初始化异常监控能力，并配置异常上传策略
 */
public class ApfExceptionInit {

    private static final String TAG = "ApfExceptionInit";

    /**
     * 异常上报服务器url的配置项名
     */
    private static final String EXCEPTION_COLLECTION_HOST = "exception_collection_host";

    /**
     * The same id is used to schedule the job in onCreated and to cancel it in onDestroyed, so
     * both must keep referring to this constant.
     */
    private static final int EXCEPTION_JOB_ID = 17;
    /**
     * 1000 * 60 * 15 = 900000 ms, or 15 minutes. It is passed as the job's override deadline.
     */
    private static final int JOB_SERVICE_PERIODIC = 1000 * 60 * 15;
    private static final int JOB_SERVICE_DEADLINE = 1000 * 60 * 60 * 4;

    public ApfExceptionInit() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void initExceptionReporter(Context context, boolean isDebug) {
        String scope = AppFactory.instance().getEnvironment("scope");

        /**
         * scope为app且env_client为release时，或isDebug为true时，启用异常上报
         */
        boolean enable = (TextUtils.equals(scope, "app") && isProduct()) || isDebug;

        Logger.i(TAG, "是否启用异常上报 : " + enable);
        if (!enable) {
            return;
        }

        // init runs before setEnabled and before any setter below, so the reporter is set up
        // before it is configured.
        ExceptionReporter.init(context, false);

        ExceptionReporter.setEnabled(true);


        /*
         * 注册异常上报组件定时任务
         */
        AppFactory.instance().registerLifeCycleObserver(new IActivityLifeCycle() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getName() {
                return ExceptionUploader.class.getName();
            }

            @Override
            public void onCreated(Context context) {
                // JobScheduler-based jobs exist only from API 21. Older devices rely solely on the
                // upload triggered in onStopped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Logger.i(TAG, "initExceptionReporter: 当系统版本大于5.0，使用jobservice触发异常上报");
                    ComponentName mServiceComponent = new ComponentName(AppContextUtils.getContext(), ExceptionJobService.class);
                    ApfJobInfo apfJobInfo = new ApfJobInfo.Builder(EXCEPTION_JOB_ID, mServiceComponent)
                            .setRequiresDeviceIdle(true)
                            .setRequiredNetworkType(3)
                            .setOverrideDeadline(JOB_SERVICE_PERIODIC).build();
                    JobSchedulerManager.instance().schedule(apfJobInfo);
                }
            }

            @Override
            public void onStarted(Context context) {
            }

            @Override
            public void onResumed(Context context) {
            }

            @Override
            public void onPaused(Context context) {
            }

            @Override
            public void onStopped(Context context) {
                // Uploading is tied to the whole app leaving the foreground, not to a single
                // activity stopping while another is still visible.
                if (!SdkEnvironment.isAppOnForeground()) {
                    Logger.d(TAG, "应用不在前台");
                    IKvDataProvider dataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.social.appsetting.GetCommonSwitchStatus");
                    if (dataProvider != null) {
                        String isOpen = dataProvider.getString("event_appsettting_download_upload_flow_switch_status");
                        Logger.d(TAG, "是否打开非wifi下异常上报：" + isOpen);
                        // Only the exact value "1" allows uploads without Wi-Fi. Any other value,
                        // including null, turns that off.
                        if (TextUtils.equals(isOpen, "1")) {
                            ExceptionReporter.setEnableNoWifi(this, true);
                        } else {
                            ExceptionReporter.setEnableNoWifi(this, false);
                        }
                    } else {
                        Logger.d(TAG, "com.nd.social.appsetting.GetCommonSwitchStatus dataProvider is null");
                    }

                    Logger.d(TAG, "应用切换到后台，触发异常信息上报");
                    // The upload is started on the AppFactory executor rather than on the
                    // lifecycle callback's thread.
                    ExceptionUploader.startUploadService(AppFactory.instance().getExecutor());
                } else {
                    Logger.d(TAG, "应用还在前台");
                }
            }

            @Override
            public void onDestroyed(Context context) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    JobSchedulerManager.instance().cancel(EXCEPTION_JOB_ID);
                }
            }
        }, true);

        /**
         * 从主组件配置中读取异常上报服务器地址
         */
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean bean = configManager.getServiceBean("com.nd.smartcan.appfactory.main_component");
            if (bean != null) {
                String exceptionHost = bean.getProperty(EXCEPTION_COLLECTION_HOST, null);
                // setHost is called only when the config holds a non-empty host value.
                if (!ProtocolUtils.isEmpty(exceptionHost)) {
                    ExceptionReporter.setHost(this, exceptionHost);
                }
            }
        }

    }

    private boolean isProduct() {
        String env = AppFactory.instance().getEnvironment("env_client");
        // Trimming and lowercasing make values such as "RELEASE " count as production. A null or
        // empty env yields false.
        if (!TextUtils.isEmpty(env)) {
            env = env.toLowerCase().trim();
        }
        return "release".equals(env);
    }

}
