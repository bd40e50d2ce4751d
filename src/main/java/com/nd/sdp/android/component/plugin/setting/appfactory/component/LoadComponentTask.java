/*
 * Holds one component load request as a final component id and plugin name. It also declares the
 * callback that receives the loaded ComponentBase together with its PluginInfo.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;

public class LoadComponentTask {
    /**
     * Package-private, unlike mPluginName, so only code in this package reads the id.
     */
    final String mComponentId;
    public final String mPluginName;

    public LoadComponentTask(String componentId, String pluginName) {
        mComponentId = componentId;
        mPluginName = pluginName;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public interface LoadComponentTaskCallback {
        /**
         * Declared to throw Exception, so whoever invokes it must handle any failure.
         */
        void onLoadComplete(ComponentBase component, PluginInfo pluginInfo) throws Exception;
    }

}
