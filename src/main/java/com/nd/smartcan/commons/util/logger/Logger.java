package com.nd.smartcan.commons.util.logger;

/**
 * Framework log entry: {@code Logger.w(tag, msg)} and friends. Lines go to the current
 * {@link ILoggerStrategy} (logcat by default); {@link #setStrategy} replaces it.
 */
public final class Logger {

    private static volatile ILoggerStrategy sStrategy = new LoggerStrategyDefault();

    private Logger() {
    }

    /**
     * Sets the strategy that prints the lines; null restores the default.
     */
    public static void setStrategy(ILoggerStrategy strategy) {
        sStrategy = strategy == null ? new LoggerStrategyDefault() : strategy;
    }

    public static ILoggerStrategy getStrategy() {
        return sStrategy;
    }

    public static void v(String tag, String msg) {
        sStrategy.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        sStrategy.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        sStrategy.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        sStrategy.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        sStrategy.e(tag, msg);
    }

    public static void write(int level, String tag, String msg) {
        sStrategy.write(level, tag, msg);
    }

    public static void v(Class<?> cls, String msg) {
        v(getTag(cls), msg);
    }

    public static void d(Class<?> cls, String msg) {
        d(getTag(cls), msg);
    }

    public static void i(Class<?> cls, String msg) {
        i(getTag(cls), msg);
    }

    public static void w(Class<?> cls, String msg) {
        w(getTag(cls), msg);
    }

    public static void e(Class<?> cls, String msg) {
        e(getTag(cls), msg);
    }

    public static void write(Class<?> cls, int level, String msg) {
        write(level, getTag(cls), msg);
    }

    /** The simple class name, e.g. "Foo" for "com.a.Foo". */
    private static String getTag(Class<?> cls) {
        if (cls == null) {
            return "null";
        }
        String name = cls.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
