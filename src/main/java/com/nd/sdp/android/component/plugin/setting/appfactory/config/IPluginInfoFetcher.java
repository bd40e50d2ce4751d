/*
 * Resolves a component id to a PluginInfo. Implementations either return a non-null result or
 * throw FetchException, which lets fetchers wrap one another.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.config;

import android.support.annotation.NonNull;

import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginInfo;

public interface IPluginInfoFetcher {
    @NonNull PluginInfo fetch(String componentID) throws FetchException;
}
