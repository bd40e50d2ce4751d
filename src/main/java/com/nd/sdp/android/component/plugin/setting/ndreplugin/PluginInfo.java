package com.nd.sdp.android.component.plugin.setting.ndreplugin;

import java.io.Serializable;

/**
 * A plugin that holds a component: its name and the text that describes it to the user.
 */
public class PluginInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pluginName;
    public String pluginDesc;

    public PluginInfo(String pluginName, String pluginDesc) {
        this.pluginName = pluginName;
        this.pluginDesc = pluginDesc;
    }

    @Override
    public String toString() {
        return "PluginInfo{" + pluginName + ", " + pluginDesc + "}";
    }
}
