/*
 * Contract for initializing a component under its id, with failures reported as RegisterException.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import com.nd.smartcan.appfactory.component.ComponentBase;

public interface IComponentIniter {
    void init(String componentId, ComponentBase registerComponent) throws RegisterException;
}
