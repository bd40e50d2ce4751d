/*
 * Contract for choosing which plugin load engine runs a given task.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.provider;

import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.IPluginLoadEngine;

public interface IEngineProvider {
    IPluginLoadEngine provide(Task task);
}
