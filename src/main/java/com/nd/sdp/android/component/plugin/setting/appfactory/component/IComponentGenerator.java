/*
 * Contract for turning a plugin name and class name into a proxy component, or failing with
 * CreateClassException.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import com.nd.smartcan.appfactory.component.ProxyComponent;

public interface IComponentGenerator {
    ProxyComponent createComponent(String componentId, String pluginName, String className) throws CreateClassException;
}
