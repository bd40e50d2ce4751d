/*
 * Version lookup that passes the plugin's name to RepluginWrapper and returns its Observable of
 * NewVersionInfo directly. No scheduling or error handling is added here.
 */
package com.nd.sdp.android.component.plugin.setting.ndreplugin;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.manager.RepluginWrapper;
import com.nd.sdp.replugin.host.wrapper.model.NewVersionInfo;

import javax.inject.Inject;

import rx.Observable;

public class PluginVersionChecker implements IPluginVersionChecker {

    @Inject
    public PluginVersionChecker() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<NewVersionInfo> check(PluginInfo pluginInfo) {
        return RepluginWrapper.Instance.checkVersion(pluginInfo.pluginName);
    }
}
