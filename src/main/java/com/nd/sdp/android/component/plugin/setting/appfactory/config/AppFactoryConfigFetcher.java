/*
 * Resolves a component id to a PluginInfo by reading that component's AppFactory config bean. The
 * PLUGIN_DESC property becomes the description, and the plugin name is derived from the id. A
 * missing bean or an empty description raises FetchException, so a partly filled result is never
 * returned.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.config;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class AppFactoryConfigFetcher implements IPluginInfoFetcher {

    private static final String KEY_PLUGIN_DESC = "PLUGIN_DESC";

    public AppFactoryConfigFetcher() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public PluginInfo fetch(String componentID) throws FetchException {
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(componentID, false);
        if (configBean == null) {
            throw new FetchException("Fetch config error from componentId: " + componentID);
        }
        String desc = configBean.getProperty(KEY_PLUGIN_DESC, null);
        // isEmpty treats both null and "" as missing, so the null default on the line above also
        // ends up here.
        if (TextUtils.isEmpty(desc)) {
            throw new FetchException(new IllegalArgumentException("PLUGIN_DESC not config" + componentID));
        }
        // Example: "com.nd-demo-app" becomes "com.nd_demo_app". replaceAll takes a regex, but a
        // lone hyphen matches only itself.
        final String pluginName = fixPluginName(componentID);
        return new PluginInfo(pluginName, desc);
    }

    /**
     * Replaces every '-' in the component id with '_'.
     */
    private String fixPluginName(String componentID) {
        return componentID.replaceAll("-", "_");
    }
}
