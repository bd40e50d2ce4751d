/*
 * Holds what every load request shares: the plugin name, the override and needLoad flags, and the
 * outcome callback; the package-private constructor limits subclasses to this package.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.bean;

import com.nd.sdp.replugin.host.wrapper.capability.IPluginLoadedCallback;

public abstract class Task {
    public String pluginName;
    public boolean override;
    public boolean needLoad;
    public IPluginLoadedCallback callback;
    Task(final String pluginName, boolean override, final IPluginLoadedCallback callback, boolean needLoad) {
        this.pluginName = pluginName;
        this.override = override;
        this.callback = callback;
        this.needLoad = needLoad;
    }


}
