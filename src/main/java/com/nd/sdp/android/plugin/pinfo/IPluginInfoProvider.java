package com.nd.sdp.android.plugin.pinfo;

import java.util.Set;

/**
 * Supplies the plugin infos the host declares (one per component that names a plugin package).
 */
public interface IPluginInfoProvider {

    /**
     * The info of the named plugin, or null when the host declares none.
     */
    NDPluginInfo getNdPluginInfo(String componentName);

    Set<NDPluginInfo> getAllNdPluginInfos();
}
