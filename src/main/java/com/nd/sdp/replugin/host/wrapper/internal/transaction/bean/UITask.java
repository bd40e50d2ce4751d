/*
 * Describes a load that needs loading without override, adding a plugin description and a
 * download-hint switch that stays false unless set.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.bean;

import com.nd.sdp.replugin.host.wrapper.capability.IPluginLoadedCallback;

public class UITask extends Task {
    public boolean disableDownloadHint;
    public String plgDesc;

    public UITask(final String pluginName, final String plgDsc, final IPluginLoadedCallback callback) {
        super(pluginName, false, callback, true);
        plgDesc = plgDsc;
    }
}
