package com.qihoo360.replugin;

import dalvik.system.PathClassLoader;

/*
 * Stand-in for RePlugin's com.qihoo360.replugin.RePluginClassLoader (the plugin framework is not served by Maven Central):
 * just what the app's own RePlugin classes call; no plugins are loaded.
 */
public class RePluginClassLoader extends PathClassLoader {
    private final ClassLoader mOrig;

    public RePluginClassLoader(ClassLoader parent, ClassLoader orig) {
        super("", "", parent);
        mOrig = orig;
    }

    /**
     * Loads through the app's original class loader.
     */
    @Override
    protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        return mOrig.loadClass(className);
    }
}
