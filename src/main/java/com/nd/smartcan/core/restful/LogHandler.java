package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 日志处理接口
 *
 */
public final class LogHandler {
    /**
     * While no custom logger is set, every call falls through to Logger; setting null reverts to
     * Logger.
     */
    private static ILog mILog;

    private LogHandler(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置日志对象
     * 
     * @param ilog 日志对象
     */
    public static void setIlog(ILog ilog) {
        mILog = ilog;
    }

    /**
     * 错误日志输出
     * @param tag 日志消息标志
     * @param msg 日志消息
     */
    public static void e(String tag, String msg) {
        if(mILog != null) {
            mILog.e(tag, msg);
        }else {
            Logger.e(tag, msg);
        }
    }

    /**
     * 日志警告输出
     * @param tag 日志消息标志
     * @param msg 日志消息
     */
    public static void w(String tag, String msg) {
        if(mILog != null) {
            mILog.w(tag, msg);
        }else {
            Logger.w(tag, msg);
        }
    }

    /**
     *  调试日志输出
     * @param tag 日志消息标志
     * @param msg 日志消息
     */
    public static void d(String tag, String msg) {
        if(mILog != null) {
            mILog.d(tag, msg);
        }else {
            Logger.d(tag, msg);
        }
    }

    /**
     * 日志信息输出
     * @param tag 日志消息标志
     * @param msg 日志消息
     */
    public static void i(String tag, String msg) {
        if(mILog != null) {
            mILog.i(tag, msg);
        }else {
            Logger.i(tag, msg);
        }
    }
}
