/*
 * Contract for a version lookup on a plugin, delivering NewVersionInfo through an Observable;
 * PluginVersionChecker hands it to RepluginWrapper.
 */
package com.nd.sdp.android.component.plugin.setting.ndreplugin;

import com.nd.sdp.replugin.host.wrapper.model.NewVersionInfo;

import rx.Observable;

public interface IPluginVersionChecker {
    Observable<NewVersionInfo> check(PluginInfo pluginInfo);
}
