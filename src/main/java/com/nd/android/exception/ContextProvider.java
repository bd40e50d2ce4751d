/*
 * Supplies an application context, preferring the one from AppContextUtils and falling back to the
 * one saved by setContext. adapter decides where stored data lives: with direct boot on and API
 * level 24 or higher it returns a device-protected storage context; otherwise it returns the
 * application context.
 */
package com.nd.android.exception;

import android.app.Application;
import android.content.Context;
import android.support.v4.os.BuildCompat;

import com.nd.smartcan.frame.util.AppContextUtils;

final class ContextProvider {

    private static Context sContext;
    private static boolean directBoot = false;
    /**
     * 上下文，defaultContext由用户设置，adapter方法会对传入的context进行调整
     *
     * @return applicationContext
     */
    public static Context getContext() {
        // 取已有的context
        return AppContextUtils.getContext() != null ? AppContextUtils.getContext().getApplicationContext()
                : (sContext != null ? sContext.getApplicationContext() : null);
    }

    /**
     * 设置上下文
     *
     * @param context applicationContext
     */
    public static void setContext(Context context) {

        // A null argument is ignored, which keeps any context saved earlier.
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    /**
     * 判断是否存在可用context
     *
     * @return true存在，false不存在
     */
    public static boolean hasContext() {
        // True when either source is set, which is exactly when getContext returns non-null.
        return (AppContextUtils.getContext() != null || sContext != null);
    }

    public static Application getApplication() {

        // Casts the application context to Application; returns null when neither source has a
        // context.
        return getContext() != null ? ((Application) getContext().getApplicationContext()) : null;

    }

    public static void setDirectBoot(boolean dbm){
        directBoot =dbm;
    }

    /**
     * Boot directory适配：落地数据均要适配boot directory
     * @param ctx context
     * @return 适配后的context
     */
    public static Context adapter(Context ctx) {
        return directBoot ? (BuildCompat.isAtLeastN() ? ctx.createDeviceProtectedStorageContext() : ctx.getApplicationContext())
                : ctx.getApplicationContext();
    }
}
