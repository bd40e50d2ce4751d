/*
 * Holds one process-wide application context, set by init and read back by both getContext
 * overloads, plus a separately stored timestamp with its own getter and setter.
 */
package com.nd.smartcan.frame.util;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 保存全局Context的容器
 *
 */
public final class AppContextUtils {
    private static Context sAppContext;

    private AppContextUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 初始化Context
     * @param ctx
     */
    public static void init(Context ctx) {
        // Stores the application context rather than ctx itself, so a passed Activity is not
        // retained; until init runs, both getContext overloads can return null.
        sAppContext = ctx.getApplicationContext();
    }

    /**
     * 获取全局Context
     */
    public static Context getContext() {
        return sAppContext;
    }
    
    /**
     * 安全地获取context，如果传入的context为空，则返回全局的appcontext。
     * @param context
     */
    public static Context getContext(Context context) {
        return context != null ? context : sAppContext;
    }

    private static long millTime = 0;

    public static long getMafInitMilTime() {
        return millTime;
    }

    public static void setMafInitMilTime(long setMillTime) {
        millTime = setMillTime;
    }
}
