/*
 * Creates a component object from a class inside a plugin. It fetches the plugin's class loader,
 * loads the class by name and instantiates it with its no-arg constructor. The instance is wrapped
 * in a ProxyComponent bound to the component id and plugin name, and every failure is reported as
 * CreateClassException.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ProxyComponent;
import com.qihoo360.replugin.RePlugin;

import javax.inject.Inject;

public class ComponentGenerator implements IComponentGenerator {

    @Inject
    public ComponentGenerator() {}

    @Override
    public ProxyComponent createComponent(String componentId, String pluginName, String className)
            throws CreateClassException {
        Object component = null;
        try {
            ClassLoader classLoader = RePlugin.fetchClassLoader(pluginName);

            Class<?> entryClass = null;

            entryClass = classLoader.loadClass(className);
            component = entryClass.newInstance();
        } catch (Exception e) {
            // Class-loading and reflection failures are wrapped with their cause so callers handle
            // a single checked type.
            throw new CreateClassException(e);
        }

        if (component == null) {
            throw new CreateClassException("generate Failed");
        }
        // Objects that do not extend ComponentBase are rejected here, so the cast below cannot
        // fail.
        if (!(component instanceof ComponentBase)) {
            throw new CreateClassException("Wrong type");
        }

        return new ProxyComponent(componentId, pluginName,
                (ComponentBase) component);
    }
}
