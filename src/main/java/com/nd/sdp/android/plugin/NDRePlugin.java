/*
 * Static entry point for plugin operations. Activity launches and install checks go to a
 * replaceable INDReplugin, which starts as DefaultNDRePlugin and is swapped by setINDRePluginImpl.
 * Plugin info registration goes to an optional IPluginInfoRegister. Two provider slots are filled
 * by their init methods and read back by the matching getters. The launch methods work without any
 * setup, but the getters return null until their init method has run.
 */
package com.nd.sdp.android.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.plugin.capability.IAppfactoryInfoProvider;
import com.nd.sdp.android.plugin.capability.INDReplugin;
import com.nd.sdp.android.plugin.capability.IPluginInfoRegister;
import com.nd.sdp.android.plugin.impl.DefaultNDRePlugin;
import com.nd.sdp.android.plugin.pinfo.IPluginInfoProvider;
import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public final class NDRePlugin {

    private static INDReplugin sINDRePluginImpl = new DefaultNDRePlugin();
    /**
     * Null until setPluginInfoRegister runs.
     */
    private static IPluginInfoRegister sPluginInfoRegister;
    private static IPluginInfoProvider sPluginInfoProvider;
    private static IAppfactoryInfoProvider sAppfactoryInfoProvider;

    public NDRePlugin() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean startActivity(Context context, Intent intent) {
        return sINDRePluginImpl.startActivity(context, intent);
    }

    /**
     * The package name is passed to the interface parameter named activityName.
     */
    public static boolean startActivity(Context context, Intent intent, String pluginName, String packageName) {
        return sINDRePluginImpl.startActivity(context, intent, pluginName, packageName);
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        return sINDRePluginImpl.startActivityForResult(activity, intent, requestCode);
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle bundle) {
        return sINDRePluginImpl.startActivityForResult(activity, intent, requestCode, bundle);
    }

    public static boolean isPluginInstalled(String pluginName) {
        return sINDRePluginImpl.isPluginInstall(pluginName);
    }

    public static boolean registerNDPluginInfo(List<NDPluginInfo> ndPluginInfoList) {
        // With no register set this returns false and never touches the list.
        return sPluginInfoRegister != null && sPluginInfoRegister.registerNDPluginInfo(ndPluginInfoList);
    }

    /**
     * Returns the stored argument, so a caller can initialise the provider and use it in one
     * expression.
     */
    public static IPluginInfoProvider initPluginInfoProvider(IPluginInfoProvider pluginInfoProvider) {
        sPluginInfoProvider = pluginInfoProvider;
        return sPluginInfoProvider;
    }

    /**
     * Null before initPluginInfoProvider is called.
     */
    public static IPluginInfoProvider getPluginInfoProvider(){
        return sPluginInfoProvider;
    }

    public static IAppfactoryInfoProvider initAppfactoryInfoProvider(IAppfactoryInfoProvider infoProvider) {
        sAppfactoryInfoProvider = infoProvider;
        return sAppfactoryInfoProvider;
    }

    public static IAppfactoryInfoProvider getAppfactoryInfoProvider(){
        return sAppfactoryInfoProvider;
    }

    /**
     * 设置INDReplugin具体实现
     *
     * @param impl
     */
    public static void setINDRePluginImpl(INDReplugin impl) {
        // Replaces the target of every later launch and install-check call. Null would make those
        // calls throw, because each one dereferences this field.
        sINDRePluginImpl = impl;
    }

    public static void setPluginInfoRegister(IPluginInfoRegister register) {
        sPluginInfoRegister = register;
    }
}
