/*
 * Turns plugin entries into Plugin instances by reflection. build keeps list order and skips
 * disabled entries. For each enabled entry, newPlugin loads the class named by the entry and calls
 * its public constructor taking a PluginContext and a PluginEntry, passing the builder's shared
 * context. An entry is left out when its class name is null or empty, its class is not a Plugin
 * subtype, the class lacks that constructor, or construction fails, so the result can be shorter
 * than the input.
 */
package com.nd.hy.android.plugin.frame.core.handler;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class PluginBuilder {
    private PluginContext mPluginContext;

    public PluginBuilder(final PluginContext pluginContext) {
        mPluginContext = pluginContext;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<Plugin> build(final List<PluginEntry> pluginEntryList) {
        List<Plugin> pluginList = new ArrayList<>();
        for (PluginEntry pluginEntry : pluginEntryList) {
            // Disabled entries are skipped before any class loading.
            if (pluginEntry.enable) {
                Plugin plugin = newPlugin(pluginEntry);
                if (plugin != null) {
                    pluginList.add(plugin);
                }
            }
        }
        return pluginList;
    }

    private Plugin newPlugin(final PluginEntry pluginEntry) {
        try {
            Class clazz = getClassByName(pluginEntry.plugin);
            // A null class, from an empty name, fails this check, so newPlugin returns null
            // without touching reflection.
            if (isPlugin(clazz)) {
                final Class[] parameterTypes = {PluginContext.class, PluginEntry.class};
                Constructor constructor = clazz.getConstructor(parameterTypes);
                return (Plugin) constructor.newInstance(mPluginContext, pluginEntry);
            }
        } catch (final Exception e) {
            // Failures are only printed; null is returned and build drops the entry.
            e.printStackTrace();
        }
        return null;
    }

    private Class getClassByName(final String name) throws ClassNotFoundException {
        Class clazz = null;
        if (name != null && !"".equals(name)) {
            clazz = Class.forName(name);
        }
        return clazz;
    }

    private boolean isPlugin(final Class clazz) {
        return clazz != null && Plugin.class.isAssignableFrom(clazz);
    }
}
