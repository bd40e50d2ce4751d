/*
 * Exposes NDPluginServiceManager built from PluginLoadModule bindings, sharing @PluginLoad-scoped
 * instances per component.
 */
package com.nd.sdp.replugin.host.wrapper.internal;

import dagger.Component;

@PluginLoad
@Component(modules = {PluginLoadModule.class})
public interface PluginLoadComponent {

    NDPluginServiceManager serviceManager();
}
