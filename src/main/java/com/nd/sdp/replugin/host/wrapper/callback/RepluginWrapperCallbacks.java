/*
 * Host-side RePlugin callbacks that respond to a missing plugin for an activity by queuing a load
 * task, then starting the activity once loading completes. The task's description comes from the
 * plugin info provider when one is available. Large-plugin loads are logged and left to the
 * default behaviour, and plugin class loading uses NDRepluginClassloader.
 */
package com.nd.sdp.replugin.host.wrapper.callback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.android.plugin.NDRePlugin;
import com.nd.sdp.android.plugin.pinfo.IPluginInfoProvider;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.IPluginLoadedCallback;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.UITask;
import com.nd.sdp.replugin.host.wrapper.manager.RepluginWrapper;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;
import com.qihoo360.replugin.NDRepluginClassloader;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginCallbacks;
import com.qihoo360.replugin.RePluginClassLoader;

public class RepluginWrapperCallbacks extends RePluginCallbacks {

    private static final String TAG = "HostCallbacks";
    private Context mContext;

    public RepluginWrapperCallbacks(Context context) {
        super(context);
        this.mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public interface IRestartCallback {
        void onTriggerCancel();
        void onInstallComplete();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onPluginNotExistsForActivity(Context context, final String plugin, final Intent intent, final int process) {
        /**
         * 找不到插件，激活下载
         */
        LogX.logDebug("TAG_REPLUGIN_WRAPPER", "onPluginNotExistsForActivity");
        if (TextUtils.isEmpty(plugin) || intent == null ) {
            // Returns true without queuing anything when the plugin name is empty or the intent is
            // missing.
            return true;
        }

        IPluginInfoProvider pluginInfoProvider = NDRePlugin.getPluginInfoProvider();
        // Falls back to an empty description when there is no provider, no info for this plugin,
        // or an empty description.
        String plgDesc = "" ;
        if (pluginInfoProvider != null) {
            if ( pluginInfoProvider.getNdPluginInfo(plugin) != null) {
                if (!TextUtils.isEmpty(pluginInfoProvider.getNdPluginInfo(plugin).getPlgDesc())) {
                    plgDesc = pluginInfoProvider.getNdPluginInfo(plugin).getPlgDesc();
                }
            }
        }
        // The task carries the plugin name, its description and the callback that finishes the
        // original activity launch.
        UITask task = new UITask(plugin, plgDesc, new IPluginLoadedCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onPluginLoadedComplete() {
                // 插件加载完成后启动目标 Activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starts from the application context rather than an activity, which Android only
                // allows with FLAG_ACTIVITY_NEW_TASK, hence the flag added just before.
                RePlugin.startActivity(RepluginWrapper.Instance.getApplicationContext(), intent);

            }

            // On failure or background loading nothing happens, so the original intent is dropped.
            @Override
            public void onPluginLoadedFailed() {
            }

            @Override
            public void onBackgroundPluginLoaded() {

            }
        });
        // Returns true as soon as the task is queued, before the load outcome is known.
        RepluginWrapper.Instance.loadPlugin(task);
        return true;
    }



    @Override
    public boolean onLoadLargePluginForActivity(Context context, String plugin, Intent intent, int process) {
        LogX.logWarn("TAG_REPLUGIN_WRAPPER", "onLoadLargePluginForActivity :" + plugin + " ,process: " + process);
        // Only adds a warning log; the decision stays with RePlugin's default handling.
        return super.onLoadLargePluginForActivity(context, plugin, intent, process);
    }

    @Override
    public RePluginClassLoader createClassLoader(ClassLoader parent, ClassLoader original) {
        // Every plugin class loader is an NDRepluginClassloader built from the parent and original
        // loaders RePlugin supplies.
        return new NDRepluginClassloader(parent,original);
    }

}
