package com.nd.android.exception;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 该类为异常上报类
 */
public class ExceptionReporter {

    private static final String TAG = "ExceptionReporter";

    /**
     * Off until init or setEnabled(true) is called, so reports made before that are dropped.
     */
    private static boolean sEnabled = false;

    private static ExceptionUploaderLifecycleDetector exceptionUploaderLifecycleDetector = null;

    public ExceptionReporter() {
    }

    /**
     * 用法：ExceptionReporter.init(this, true);
     *
     * @param ctx        上下文
     * @param autoUpload 是否自动上报
     */
    public static void init(Context ctx, boolean autoUpload) {
        // init always resets the host to PRODUCT and turns reporting on, which overrides any
        // earlier setUploadHost or setEnabled call.
        if (ctx != null) {
            try {
                ContextProvider.setContext(ctx);
                //默认为生产环境
                setUploadHost(UploadEnv.PRODUCT);
                //默认开启上报
                setEnabled(true);
                registerAutoUpload(ContextProvider.getApplication(), autoUpload);
            } catch (Exception e) {
                Logger.v(TAG, e != null && e.getMessage() != null ? e.getMessage() : "");
            }
        }
    }

    /**
     * 设置是否运行在directBoot模式
     *
     * @param bool true directBoot模式，false 为非directBoot模式
     */
    public static void setDirectBootMode(boolean bool) {
        ContextProvider.setDirectBoot(bool);
    }

    /**
     * 是否开启非Wifi网络上报
     *
     * @param bool true为开启，false为关闭
     */
    public static void enableWifi(boolean bool) {
        ExceptionReporterUtils.setEnableNoWifi(bool);
    }

    /**
     * 设置上传地址,测试环境，可根据这个设置不同环境的地址（host（debug,dev,qa,beta ,oth））
     *
     * @param env 上传地址标识
     */
    public static void setUploadHost(UploadEnv env) {
        ExceptionReporterUtils.setUploadHost(env.getHost());
    }

    /**
     * 设置Uid
     *
     * @param uid 用户的id
     */
    public static void setUID(@NonNull String uid) {
        ExceptionReporterUtils.setUid(uid);
    }

    /**
     * 销毁 exception reporter.
     */
    public static void destroy() {
        try {
            unregisterAutoUpload(ContextProvider.getApplication());
        } catch (Exception e) {
            Logger.v(TAG, e !=null && e.getMessage() != null ? e.getMessage() : "");
        }

    }

    /**
     * 设置自动上报
     *
     * @param application: 应用application
     * @param autoUpload   是否自动上报
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static void registerAutoUpload(Application application, boolean autoUpload) {

        if (autoUpload) {
            // The null check on the detector keeps the callbacks from being registered twice when
            // init is called more than once.
            if (application != null && exceptionUploaderLifecycleDetector == null) {
                exceptionUploaderLifecycleDetector = new ExceptionUploaderLifecycleDetector();
                application.registerActivityLifecycleCallbacks(exceptionUploaderLifecycleDetector);
            }
        }
    }

    private static void unregisterAutoUpload(Application application) {
        if (application != null) {
            // The detector field is cleared, so after destroy a later init with autoUpload
            // registers the callbacks again.
            if (exceptionUploaderLifecycleDetector != null) {
                application.unregisterActivityLifecycleCallbacks(exceptionUploaderLifecycleDetector);
                exceptionUploaderLifecycleDetector = null;
            }

        }
    }

    /**
     * 上报异常信息，使用本地缓存存储（异常必须满足必填条件）
     * 备注：只负责本地存储
     *
     * @param exc 异常信息
     * @return 是否处理完毕
     */

    public static boolean reportException(@NonNull BusinessException exc) {
        boolean isHandle = true;

        if (!sEnabled) {
            Logger.w(TAG, "异常上报设置为不可用");
            return false;
        }

        // The disabled check comes first, so a null argument returns false without logging the
        // null warning.
        if (exc == null) {
            Logger.w(TAG, "参数 exception 不能为空");
            isHandle = false;
        } else if (ExceptionReporterUtils.canStore(exc)) {
            Context currentContext = ContextProvider.getContext();
            ExceptionReporterUtils.storeException(currentContext, exc);
        } else {
            isHandle = false;
        }
        return isHandle;
    }

    /**
     * Report exception.
     *
     * @param source     比如：module + 方法定位
     * @param errorCode  错误码
     * @param errorInfo  错误信息
     * @param pThrowable 错误堆栈
     * @param level      告警级别
     * @param traceId    要跟踪的id
     */
    public static void reportException(String source, int errorCode, String errorInfo,
                                       Throwable pThrowable, ExcLevel level, String traceId) {
        // The int error code is turned into its decimal string, for example 404 becomes "404".
        reportException(source, String.valueOf(errorCode), errorInfo, pThrowable, level, traceId);
    }

    /**
     * 上报异常
     *
     * @param source     比如：module + 方法定位
     * @param errorCode  错误码
     * @param errorInfo  错误信息
     * @param pThrowable 错误堆栈
     * @param level      告警级别
     * @param traceId    要跟踪的id
     */
    public static void reportException(String source, String errorCode, String errorInfo,
                                       Throwable pThrowable, ExcLevel level, String traceId) {
        reportException(source, errorCode, errorInfo, pThrowable, level, traceId, new HashMap<String, Object>());
    }

    /**
     * 上报异常
     *
     * @param source     比如：module + 方法定位
     * @param errorCode  错误码
     * @param errorInfo  错误信息
     * @param pThrowable 错误堆栈
     * @param level      告警级别
     * @param traceId    要跟踪的id
     * @param extras     扩展内容
     */
    public static void reportException(String source, String errorCode, String errorInfo,
                                       Throwable pThrowable, ExcLevel level, String traceId, Map<String, Object> extras) {
        // Nothing is stored, and no error is reported, when source or errorInfo is empty or
        // pThrowable is null.
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(errorInfo) && pThrowable != null) {
            // A null errorCode turns into the text "null", so it passes the constructor's
            // non-empty check.
            BusinessException exception = new BusinessException(source, String.valueOf(errorCode), errorInfo);
            exception.setLevel(level);
            exception.setErrorStack(pThrowable);
            // The caller's map may be kept by reference; a null extras stays null.
            exception.setExtras(extras);
            if (!TextUtils.isEmpty(traceId)) {
                exception.setTraceId(traceId);
            }
            reportException(exception);
        }
    }


    /**
     * 外部用户设置Host值
     *
     * @param host 当前用户上传的host （debug,dev,qa,beta ,oth）
     */
    @Deprecated
    public static boolean setHost(String host) {

        // Kept so that existing callers still compile; it never changes the host.
        return false;
    }

    /**
     * 设置上报开关的开启状态
     *
     * @param bool true为打开,false为关闭
     */
    public static void setEnabled(boolean bool) {
        sEnabled = bool;
    }

    /**
     * 设置Host 和网络状态的API 。by 内部
     *
     * @param who
     * @param host
     */
    public static synchronized boolean setHost(Object who, String host) {
        // Only callers whose class name starts with one of the two allowed prefixes can change the
        // host or the non-WiFi setting; prefix matching also admits their inner and anonymous
        // classes.
        if (who == null || !isAllowtoSet(who.getClass().getName())) {
            return false;
        }
        ExceptionReporterUtils.setUploadHost(host);
        return true;
    }

    public static synchronized boolean setEnableNoWifi(Object who, boolean enable) {
        if (who == null || !isAllowtoSet(who.getClass().getName())) {
            return false;
        }
        ExceptionReporterUtils.setEnableNoWifi(enable);
        return true;
    }

    private static boolean isAllowtoSet(String name) {
        if (name == null
                || (!name.startsWith("com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfInitializeImp")
                && !name.startsWith("com.quaviro.maf.sdp.ApfExceptionInit"))) {
            Logger.d(TAG, name + " 不允许设置host 和 非wifi 的上传权限！");
            return false;
        }
        return true;

    }
}
