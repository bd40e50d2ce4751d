/*
 * Chooses the plugin loader at runtime. It reads a boolean debug flag from a host app's
 * BuildConfig by reflection and returns a LocalPluginLoader when the flag is true; otherwise it
 * returns an NDPluginLoader.
 */
package com.nd.sdp.android.component.plugin.setting.ndreplugin;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Field;

import javax.inject.Inject;

public class PluginLoaderFactory implements IPluginLoaderFactory {

    @Inject
    public PluginLoaderFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IPluginLoader generate() {
        try {
            // Any lookup failure lands in the catch and falls back to NDPluginLoader. This covers
            // a missing class or field, an inaccessible or non-static field, and a null value that
            // fails on unboxing.
            Class<?> cls = Class.forName("com.nd.smartcan.appfactory.demo.BuildConfig");
            Field field = cls.getDeclaredField("PLUGIN_LOCAL_DEBUG");
            boolean local = (Boolean) field.get(null);
            if (local) {
                return new LocalPluginLoader();
            }
        } catch (Exception e) {
            // no debug flag available: fall back to the wrapper loader
        }
        return new NDPluginLoader();
    }
}
