/*
 * Decorator that delegates to another IPluginInfoFetcher. When the returned plugin name is empty,
 * it fills in the component id plus ".app".
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.config;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ComponentIDRulerFetcher implements IPluginInfoFetcher {

    @NonNull
    private IPluginInfoFetcher mFallback;

    public ComponentIDRulerFetcher(@NonNull IPluginInfoFetcher fallback) {
        mFallback = fallback;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public PluginInfo fetch(String componentID) throws FetchException {
        // Exceptions from the delegate propagate unchanged.
        PluginInfo pluginInfo = mFallback.fetch(componentID);
        if (TextUtils.isEmpty(pluginInfo.pluginName)) {
            // Example: id "chat" with no name yields "chat.app". The delegate's PluginInfo object
            // is changed in place and then returned.
            pluginInfo.pluginName = componentID + ".app";
        }
        return pluginInfo;
    }
}
