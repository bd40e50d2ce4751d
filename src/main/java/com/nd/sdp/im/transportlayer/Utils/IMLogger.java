/*
 * Static logging facade that forwards every call to one replaceable ILoggerStrategy, starting with
 * the library's default strategy. The class-based overloads turn the class into a short tag and
 * then call the tag-based methods, so all output goes through whichever strategy is installed.
 * refreshBuffer flushes only when the installed strategy also implements ILoggerStrategyEx;
 * otherwise it does nothing.
 */
package com.nd.sdp.im.transportlayer.Utils;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.ILoggerStrategy;
import com.nd.smartcan.commons.util.logger.LoggerStrategyDefault;

/**
 * IM日志接口<br>
 * <p>
 * 如果需要更换日志打印方式，需要实现ILoggerStrategy接口，并在初始化时调用setStrategy方法设置
 */
@Keep
public class IMLogger {
    /**
     * Shared by all threads and replaced wholesale by setStrategy; every log method calls it
     * without a null check, so it must stay non-null.
     */
    private static ILoggerStrategy mLogger = new LoggerStrategyDefault();

    public IMLogger() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断是否使用了默认的日志组件
     *
     * @return true表示            默认的日志组件，false表示实现有其他的日志组件
     */
    public static boolean isDefaultLogger() {
        // True while the installed strategy is a LoggerStrategyDefault or a subclass of it.
        return mLogger instanceof LoggerStrategyDefault;
    }

    /**
     * Set the specific logger to print message
     *
     * @param strategy the logger to use
     */
    public static void setStrategy(ILoggerStrategy strategy) {
        mLogger = strategy;
    }

    public static void d(Class<? extends Object> cls, String msg) {
        // The local named timeStamp holds the class-derived tag, not a time.
        String timeStamp = getTag(cls);
        d(timeStamp, msg);
    }

    public static void e(Class<? extends Object> cls, String msg) {
        String timeStamp = getTag(cls);
        e(timeStamp, msg);
    }

    public static void i(Class<? extends Object> cls, String msg) {
        String timeStamp = getTag(cls);
        i(timeStamp, msg);
    }

    public static void v(Class<? extends Object> cls, String msg) {
        String timeStamp = getTag(cls);
        v(timeStamp, msg);
    }

    public static void w(Class<? extends Object> cls, String msg) {
        String timeStamp = getTag(cls);
        w(timeStamp, msg);
    }

    public static void write(Class<? extends Object> clz, int level, String msg) {
        String timeStamp = getTag(clz);
        write(level, timeStamp, msg);
    }

    /**
     * Keeps the text after the last dot of the binary name: com.example.Foo gives Foo, a nested
     * class gives Outer$Inner, and a class in the default package keeps its full name because
     * lastIndexOf returns -1 and the substring starts at 0.
     */
    private static String getTag(Class<? extends Object> cls) {
        String loggerName = cls.getName();
        return loggerName.substring(loggerName.lastIndexOf('.') + 1);
    }


    /**
     * Send a verbose level message
     */
    public static void v(String tag, String msg) {
        mLogger.v(tag, msg);
    }

    /**
     * Send a message at the given level
     */
    public static void write(int logLever, String tag, String msg) {
        mLogger.write(logLever, tag, msg);
    }

    /**
     * Send a warn level message
     */
    public static void w(String tag, String msg) {
        mLogger.w(tag, msg);
    }

    /**
     * Send a error level message
     */
    public static void e(String tag, String msg) {
        mLogger.e(tag, msg);
    }

    /**
     * Send a debug level message
     */
    public static void d(String tag, String msg) {
        mLogger.d(tag, msg);
    }

    /**
     * Send a info level message
     */
    public static void i(String tag, String msg) {
        mLogger.i(tag, msg);
    }

    /**
     * 立即刷新日志
     */
    public static void refreshBuffer() {
        if (mLogger instanceof ILoggerStrategyEx) {
            ((ILoggerStrategyEx) mLogger).refreshBuffer();
        }
    }

}
