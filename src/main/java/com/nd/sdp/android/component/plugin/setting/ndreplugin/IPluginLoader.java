/*
 * Contract for loading a plugin asynchronously, emitting its PluginInfo through an Observable when
 * ready.
 */
package com.nd.sdp.android.component.plugin.setting.ndreplugin;

import rx.Observable;

public interface IPluginLoader {
    Observable<PluginInfo> load(PluginInfo pluginInfo);
}
