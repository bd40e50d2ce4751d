/*
 * Callback for the outcome of a plugin install, reporting either success or failure.
 */
package com.nd.sdp.replugin.host.wrapper.internal.download.callback;

import com.qihoo360.replugin.RePluginEventCallbacks;
import com.qihoo360.replugin.model.PluginInfo;

/**
 * this is plugin install call back
 *
 */

public interface IPluginInstallCallback {
    void onInstallPluginSucceed(final PluginInfo pluginInfo);
    /**
     * Receives the path of the plugin file that failed and the install result code.
     */
    void onInstallPluginFailed(final String path, final RePluginEventCallbacks.InstallResult code);
}
