package com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean;

/**
 * One downloadable component of the app's component list (the version service's answer).
 */
public class PluginDLBean {
    private String packageName;
    private String componentType;
    private String updateTime;
    private String url;

    public String getPackageName() {
        return packageName;
    }

    /**
     * @return e.g. "android-plugin"
     */
    public String getComponentType() {
        return componentType;
    }

    /**
     * @return the last update time, comparable as text
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * @return where the component's version answer ({@link PluginVersionBean}) is
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return the address of the component's version answer: the same as {@link #getUrl()}
     */
    public String getVersionUrl() {
        return url;
    }
}
