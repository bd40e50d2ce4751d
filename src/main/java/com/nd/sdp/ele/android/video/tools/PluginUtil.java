/*
 * Looks up plugins registered for an application id through PluginServices. The app id resolves to
 * a PluginApplication, whose PluginManager yields either the whole plugin list or a single plugin
 * by id. Every lookup returns null when no application or manager is registered for the id, so
 * callers must null-check. getLockPlugin builds on getPlugin and narrows the result to a
 * VideoLockPlugin.
 */
package com.nd.sdp.ele.android.video.tools;

import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.video.plugins.VideoLockPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class PluginUtil {

    public PluginUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取插件集合
     */
    public static List<Plugin> getPluginList(String appId) {
        PluginManager pluginManager = getPluginManager(appId);
        return pluginManager == null ? null : pluginManager.getPluginList();
    }

    /**
     * 获取插件
     *
     * @param appId    应用ID
     * @param pluginId 插件ID
     */
    public static Plugin getPlugin(String appId, String pluginId) {
        Plugin plugin = null;
        PluginManager pluginManager = getPluginManager(appId);
        if (pluginManager != null) {
            try {
                // Exceptions from the manager's lookup are printed and swallowed, so a failed
                // lookup also ends as null.
                plugin = pluginManager.getPlugin(pluginId);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return plugin;
    }

    public static PluginManager getPluginManager(String appId) {
        PluginApplication pluginApplication = PluginServices.getInstance().getPluginApplication(appId);
        return pluginApplication == null ? null : pluginApplication.getPluginManager();
    }


    public static VideoLockPlugin getLockPlugin(String appId) {
        Plugin plugin = PluginUtil.getPlugin(appId, "@+id/video_lock");
        // A plugin registered under this id but of another class yields null rather than a
        // ClassCastException.
        if (plugin != null && plugin instanceof VideoLockPlugin) {
            plugin = (VideoLockPlugin) plugin;
        } else {
            plugin = null;
        }
        return (VideoLockPlugin) plugin;
    }
}
