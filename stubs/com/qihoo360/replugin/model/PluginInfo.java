package com.qihoo360.replugin.model;

/*
 * Stand-in for RePlugin's com.qihoo360.replugin.model.PluginInfo (the plugin framework is not served by Maven Central):
 * just what the app's own RePlugin classes call; no plugins are loaded.
 */
public class PluginInfo {
    private final String mName;
    private final String mPath;

    public PluginInfo(String name, String path) {
        mName = name;
        mPath = path;
    }

    public String getName() {
        return mName;
    }

    /**
     * @return the plugin's package name (here its name)
     */
    public String getPackageName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }

    /**
     * @return the newer version waiting to replace this one, or null
     */
    public PluginInfo getPendingUpdate() {
        return null;
    }
}
