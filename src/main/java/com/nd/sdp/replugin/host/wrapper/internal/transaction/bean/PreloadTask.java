/*
 * Describes a preload of a known plugin: the name comes from the plugin info, override is set,
 * loading is not requested, and the callback does nothing, so outcomes reported through it are
 * dropped.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.bean;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.replugin.host.wrapper.capability.IPluginLoadedCallback;

public class PreloadTask extends Task {

    public NDPluginInfo ndPluginInfo;

    public PreloadTask(NDPluginInfo ndPluginInfo) {
        super(ndPluginInfo.getName(), true, emptyCallback(), false);
        this.ndPluginInfo = ndPluginInfo;

    }

    private static IPluginLoadedCallback emptyCallback() {
        return new IPluginLoadedCallback() {
            @Override
            public void onBackgroundPluginLoaded() {

            }

            @Override
            public void onPluginLoadedComplete() {

            }

            @Override
            public void onPluginLoadedFailed() {

            }
        };
    }
}
