/*
 * Dagger Factory for PluginVersionChecker, held as a single enum constant. create returns that
 * constant, and every get builds a new PluginVersionChecker, which has no dependencies.
 */
package com.nd.sdp.android.component.plugin.setting.ndreplugin;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public enum PluginVersionChecker_Factory implements Factory<PluginVersionChecker> {
    INSTANCE;

    PluginVersionChecker_Factory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public PluginVersionChecker get() {
        return new PluginVersionChecker();
    }

    public static  Factory<PluginVersionChecker> create() {
        return INSTANCE;
    }
}
