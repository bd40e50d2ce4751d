/*
 * Picks one push plugin found through the service loader and drives its lifecycle. start discovers
 * and chooses the plugin, keeps it in a static field shared by all calls, and registers it. pause,
 * resume and stop forward to that plugin with the application context and do nothing until start
 * has found one. stop also clears the push bus receivers whether or not a plugin is set.
 */
package com.nd.sdp.hyacinthpush;

import android.content.Context;
import android.os.Build;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.sdp.hyacinthpush.core.BasePushPlugin;
import com.nd.sdp.hyacinthpush.core.HyacinthPushBus;
import com.nd.sdp.hyacinthpush.utils.Logger;
import com.nd.sdp.hyacinthpush.utils.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送 SDK
 */
public final class HyacinthPushSDK {
    protected static BasePushPlugin pushPlugin;

    public HyacinthPushSDK() {
    }

    public static void start(Context ctx) {
        // 初始化推送插件
        initPushPlugin(ctx);

        if (pushPlugin != null) {
            pushPlugin.registerPush(ctx.getApplicationContext());
        } else {
            Logger.e("HyacinthPushSDK push plugin not found");
        }
    }

    private static void initPushPlugin(Context ctx) {
        List<BasePushPlugin> plugins = new ArrayList<>();
        // Below API 9 (Gingerbread) no plugins are looked up, so start finds none and leaves the
        // field null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            plugins = ServiceLoaderUtils.getFromServiceLoader(BasePushPlugin.class);
        }

        // 过滤不支持的推送
        List<BasePushPlugin> supportPlugins = new ArrayList<>();
        for (BasePushPlugin p : plugins) {
            if (p.isSupportPush(ctx)) {
                supportPlugins.add(p);
            }
        }

        if (!ListUtils.isEmpty(supportPlugins)) {
            // 在存在多个推送时，将fcm排除
            if (supportPlugins.size() > 1) {
                for (BasePushPlugin p : supportPlugins) {
                    if (!"fcm".equals(p.getSdkName())) {
                        pushPlugin = p;
                        return;
                    }
                }
            } else {
                pushPlugin = supportPlugins.get(0);
            }
        } else {
            Logger.e("HyacinthPushSDK initPushPlugin not found plugin");
            pushPlugin = null;
        }
    }

    public static void stop(Context ctx) {
        if (pushPlugin != null && ctx != null) {
            pushPlugin.unregisterPush(ctx.getApplicationContext());
        }
        HyacinthPushBus.INSTANCE.clearPushReceivers();
    }

    public static void pause(Context ctx) {
        if (pushPlugin != null) {
            pushPlugin.pausePush(ctx.getApplicationContext());
        }
    }

    public static void resume(Context ctx) {
        if (pushPlugin != null) {
            pushPlugin.resumePush(ctx.getApplicationContext());
        }
    }

    /**
     * Returns an empty string when no plugin is set.
     */
    public static String getSdkName() {
        return pushPlugin != null ? pushPlugin.getSdkName() : "";
    }
}
