/*
 * Dagger Factory for PluginLoaderFactory, held as a single enum constant. create returns that
 * constant, and each get call builds a new PluginLoaderFactory.
 */
package com.nd.sdp.android.component.plugin.setting.ndreplugin;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public enum  PluginLoaderFactory_Factory implements Factory<PluginLoaderFactory> {
    INSTANCE;

    PluginLoaderFactory_Factory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public PluginLoaderFactory get() {
        return new PluginLoaderFactory();
    }

    public static  Factory<PluginLoaderFactory> create() {
        return INSTANCE;
    }
}
