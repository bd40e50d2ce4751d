/*
 * Produces an IPluginLoader on demand; PluginLoaderFactory decides which implementation is
 * returned.
 */
package com.nd.sdp.android.component.plugin.setting.ndreplugin;

public interface IPluginLoaderFactory {
    IPluginLoader generate();
}
