package com.nd.hy.android.plugin.frame.core;

import com.nd.hy.android.plugin.frame.core.handler.PluginBuilder;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The plugins of one application: makes them from their entries and passes the application's
 * life cycle on to each, in entry order.
 */
public class PluginManager {
    private final PluginContext mPluginContext;
    private final List<Plugin> mPlugins = new ArrayList<Plugin>();

    public PluginManager(PluginContext pluginContext) {
        mPluginContext = pluginContext;
    }

    /**
     * Makes the enabled plugins of the entries and calls their onLoad.
     */
    public List<Plugin> load(List<PluginEntry> entries) {
        List<Plugin> plugins = new PluginBuilder(mPluginContext).build(entries);
        mPlugins.addAll(plugins);
        for (Plugin plugin : plugins) {
            plugin.onLoad();
        }
        return plugins;
    }

    public List<Plugin> getPluginList() {
        return new ArrayList<Plugin>(mPlugins);
    }

    /**
     * @return the plugin with the id, or null
     */
    public Plugin getPlugin(String id) {
        for (Plugin plugin : mPlugins) {
            if (id != null && id.equals(plugin.getId())) {
                return plugin;
            }
        }
        return null;
    }

    public void appStart() {
        for (Plugin plugin : getPluginList()) {
            plugin.onAppStart();
        }
    }

    public void resume() {
        for (Plugin plugin : getPluginList()) {
            plugin.onResume();
        }
    }

    public void pause() {
        for (Plugin plugin : getPluginList()) {
            plugin.onPause();
        }
    }

    public void changeMode(Mode mode) {
        for (Plugin plugin : getPluginList()) {
            plugin.onModeChanged(mode);
        }
    }

    public void backPressed() {
        for (Plugin plugin : getPluginList()) {
            plugin.onBackPressed();
        }
    }

    /**
     * Ends the application's plugins: onBeforeAppDestroy, onAppDestroy, then onUnLoad.
     */
    public void destroy() {
        List<Plugin> plugins = getPluginList();
        for (Plugin plugin : plugins) {
            plugin.onBeforeAppDestroy();
        }
        for (Plugin plugin : plugins) {
            plugin.onAppDestroy();
        }
        for (Plugin plugin : plugins) {
            plugin.onUnLoad();
        }
        mPlugins.clear();
    }
}
