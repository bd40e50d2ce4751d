/*
 * Maps a plugin identifier to its component entry class name and reports failure through
 * FetchException.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.config;

public interface IComponentEntryFetcher {
    String fetch(String pluginId) throws FetchException;
}
