/*
 * Dagger Factory for PluginUpgrader. Each get builds a new instance with the no-argument
 * constructor and passes it through the members injector, so mFactoryDataProvider is set before
 * the instance is returned.
 */
package com.nd.sdp.android.component.plugin.setting.ndreplugin;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PluginUpgrader_Factory implements Factory<PluginUpgrader> {
    private final MembersInjector<PluginUpgrader> pluginUpgraderMembersInjector;

    public PluginUpgrader_Factory(MembersInjector<PluginUpgrader> pluginUpgraderMembersInjector) {
        // The assert runs only with assertions enabled; otherwise a null injector goes unnoticed
        // until get is called.
        assert pluginUpgraderMembersInjector != null;
        this.pluginUpgraderMembersInjector = pluginUpgraderMembersInjector;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public PluginUpgrader get() {
        return MembersInjectors.injectMembers(pluginUpgraderMembersInjector, new PluginUpgrader());
    }

    /**
     * Wraps the given injector in a new factory on every call; nothing is cached.
     */
    public static Factory<PluginUpgrader> create(MembersInjector<PluginUpgrader> pluginUpgraderMembersInjector) {
        return new PluginUpgrader_Factory(pluginUpgraderMembersInjector);
    }
}
