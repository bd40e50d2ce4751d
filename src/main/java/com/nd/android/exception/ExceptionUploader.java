/*
 * Starts uploads of exception records through ExceptionReporterUtils. startUploadService hands the
 * executor to ExceptionReporterUtils and then uploads saved records. It moves that work onto the
 * executor when called on the main thread, and runs it in place on any other thread. The two
 * uploadImmediate overloads send one record at once with no thread check, taking the Context
 * either from ContextProvider or from the caller. When no Context can be had, the upload is
 * skipped.
 */
package com.nd.android.exception;

import android.content.Context;
import android.os.Looper;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 异常信息上传器
 * PS.如果需要立刻上传，则调用{@link #uploadImmediate}<br/>
 * 如果想要上传已保存的异常信息，
 * <br/>
 * 则调用{@link #startUploadService(Executor)}
 */
public class ExceptionUploader {

    private static final String TAG = "ExceptionUploader";

    /**
     * Holds no state; all members are static, so an instance is not needed to upload.
     */
    public ExceptionUploader() {

    }

    /**
     * 启动上传服务，会自动判断当前线程，<br/>
     * 如果是主线程，会交给线程池在子线程中上传。
     */
    public static void startUploadService(Executor executor) {
        ExceptionReporterUtils.setExecutor(executor);
        uploadException(executor);
    }

    /**
     * @param executor 线程池，执行子线程
     */
    private static void uploadException(Executor executor) {
        // Looper.myLooper() returns null on a thread without a looper, so such a thread never
        // matches the main looper and uploads directly.
        Looper looper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == looper) {
            // On the main thread a missing executor drops the upload with only a log line, since
            // Android does not allow network calls on that thread.
            if (executor != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        upload();
                    }
                });
            } else {
                Logger.e(TAG, "uploadException: executor is null");
            }
        } else {
            upload();
        }
    }

    private static void upload() {
        // Without a Context from ContextProvider this returns silently, with no log.
        if (ContextProvider.hasContext()) {
            Context context = ContextProvider.getContext();
            ExceptionReporterUtils.uploadWithNetwork(context);
        }
    }

    /**
     * 立即上传
     *
     * @param level      错误等级
     * @param logger     名称
     * @param message    错误信息
     * @param errorCode  错误码
     * @param errorStack 错误栈
     * @param traceId    追查id
     * @param extras     扩展部分
     */
    public static void uploadImmediate(String level,
                                       String logger,
                                       String message,
                                       String errorCode,
                                       String errorStack,
                                       String traceId,
                                       Map<String, Object> extras) {
        if (ContextProvider.hasContext()) {
            ExceptionReporterUtils.uploadWithImmediate(
                    ContextProvider.getContext(),
                    level,
                    logger,
                    message,
                    errorCode,
                    errorStack,
                    traceId,
                    extras);
        } else {
            Logger.v(TAG, "uploadImmediate context is null");
        }
    }

    /**
     * 立即上传，使用传入的Context而不是ContextProvider的Context
     */
    public static void uploadImmediate(Context context,
                                       String level,
                                       String logger,
                                       String message,
                                       String errorCode,
                                       String errorStack,
                                       String traceId,
                                       Map<String, Object> extras) {
        if (context != null) {
            // Only the application context is passed on, not a shorter-lived one such as an
            // Activity.
            ExceptionReporterUtils.uploadWithImmediate(
                    context.getApplicationContext(),
                    level,
                    logger,
                    message,
                    errorCode,
                    errorStack,
                    traceId,
                    extras);
        } else {
            Logger.v(TAG, "uploadImmediate context is null");
        }
    }
}
