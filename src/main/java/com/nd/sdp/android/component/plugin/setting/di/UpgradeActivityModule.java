/*
 * Dagger module that binds IPluginUpgrader to PluginUpgrader. Its static provider returns the
 * injected PluginUpgrader unchanged, so anything that asks for the interface receives whatever
 * instance Dagger builds for the concrete class.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginUpgrader;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginUpgrader;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.Provides;

/**
 * 升级相关，页面注解
 */
@dagger.Module
public class UpgradeActivityModule {

    public UpgradeActivityModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Provides
    static IPluginUpgrader providePluginUpgrader(PluginUpgrader upgrader) {
        return upgrader;
    }
}
