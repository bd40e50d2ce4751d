/*
 * Fills PluginUpgrader's IFactoryDataProvider field from a Provider, either through the instance
 * method or the static helper. The provider is queried once per injection.
 */
package com.nd.sdp.android.component.plugin.setting.ndreplugin;

import com.nd.sdp.android.component.plugin.setting.appfactory.config.IFactoryDataProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PluginUpgrader_MembersInjector implements MembersInjector<PluginUpgrader> {
    private final Provider<IFactoryDataProvider> mFactoryDataProvider;

    public PluginUpgrader_MembersInjector(Provider<IFactoryDataProvider> mFactoryDataProvider) {
        // Checked only when assertions are enabled.
        assert mFactoryDataProvider != null;
        this.mFactoryDataProvider = mFactoryDataProvider;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static MembersInjector<PluginUpgrader> create(Provider<IFactoryDataProvider> mFactoryDataProvider) {
        return new PluginUpgrader_MembersInjector(mFactoryDataProvider);
    }

    @Override
    public void injectMembers(PluginUpgrader instance) {
        // A null target is rejected with a descriptive message. Otherwise the provider's current
        // value is assigned, so the provider decides whether instances share one
        // IFactoryDataProvider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mFactoryDataProvider = this.mFactoryDataProvider.get();
        }
    }

    /**
     * Static variant without the null check: a null instance fails with a plain
     * NullPointerException instead of the message above.
     */
    public static void injectMFactoryDataProvider(PluginUpgrader instance, Provider<IFactoryDataProvider> mFactoryDataProvider) {
        instance.mFactoryDataProvider = mFactoryDataProvider.get();
    }
}
