/*
 * Holds network monitor state in static fields. register stores the application context and the
 * loader bridge, then copies the UrlConnection, HttpClient and OkHttp enable flags from the
 * bridge's config. sync records the latest IP. Static getters expose this state, so every instance
 * shares it and the last register call wins. Before any register, the context and bridge are null,
 * the flags are true and getOpenIP returns an empty string.
 */
package com.nd.sdp.networkmonitor;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.networkmonitor.base.INetworkMonitorPlugin;

@Keep
@Service(INetworkMonitorPlugin.class)
public class ApmHttpNetworkMonitorPlugin implements INetworkMonitorPlugin {
    private static ILoaderBridge     bridge;
    private static Context           context;
    private static boolean           urlConnectionEnable = true;
    private static boolean           httpClientEnable    = true;
    private static boolean           okHttpEnable        = true;
    private static String            openIP;

    public ApmHttpNetworkMonitorPlugin() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void register(Context context, ILoaderBridge bridge) {
        // Keeps the application context rather than the passed component context, so the static
        // field does not hold a shorter-lived object. The context must be non-null here.
        if (context instanceof Application) {
            ApmHttpNetworkMonitorPlugin.context = context;
        } else {
            ApmHttpNetworkMonitorPlugin.context = context.getApplicationContext();
        }
        ApmHttpNetworkMonitorPlugin.bridge = bridge;
        // A null config leaves the three flags at their current values, which start as true.
        initConfig(bridge.getPlutoApmConfig());
    }

    @Override
    public void unregister(Context context) {

    }

    @Override
    public void sync(Context context, String currentIP) {
        // NetworkLoader.onIpChange calls this with each IP that NetworkChangePresenter reports.
        openIP = currentIP;
    }

    @Nullable
    public static PlutoApmConfig getConfig() {
        // Reads the config from the bridge on each call, so it can differ from the snapshot used
        // for the enable flags. It is null until register has run.
        return bridge != null ? bridge.getPlutoApmConfig() : null;
    }

    public static ILoaderBridge getBridge() {
        return bridge;
    }

    private static void initConfig(PlutoApmConfig config) {
        if (config != null) {
            urlConnectionEnable = config.isUrlConnectionEnable();
            httpClientEnable = config.isHttpClientEnable();
            okHttpEnable = config.isOkHttpEnable();
        }
    }

    public static boolean isUrlConnectionEnable() {
        return urlConnectionEnable;
    }

    public static boolean isHttpClientEnable() {
        return httpClientEnable;
    }

    public static boolean isOkHttpEnable() {
        return okHttpEnable;
    }

    public static String getOpenIP() {
        // Null and empty both map to an empty string, so callers never receive null.
        return TextUtils.isEmpty(openIP) ? "" : openIP;
    }
}
