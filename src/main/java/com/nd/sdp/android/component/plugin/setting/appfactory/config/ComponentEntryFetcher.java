/*
 * Finds a plugin's component entry class name. It loads <pluginName>.plugin.BuildConfig through
 * the plugin's RePlugin class loader and reads the static ComponentClass field by reflection.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.config;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Field;

public class ComponentEntryFetcher implements IComponentEntryFetcher {
    public ComponentEntryFetcher() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String fetch(String pluginName) throws FetchException {
        ClassLoader loader = RePlugin.fetchClassLoader(pluginName);
        try {
            Class<?> appConfigClass;
            // Example: plugin name "com_demo" loads class "com_demo.plugin.BuildConfig". A null
            // loader throws inside the try and so also becomes a FetchException.
            appConfigClass = loader.loadClass(pluginName + ".plugin.BuildConfig");
            Field componentClassField = appConfigClass.getDeclaredField("ComponentClass");
            // get(null) works only for a static field. A missing class or field, or a value that
            // is not a String, is wrapped as FetchException.
            return (String) componentClassField.get(null);
        } catch (Exception e) {
            throw new FetchException(e);
        }
    }
}
