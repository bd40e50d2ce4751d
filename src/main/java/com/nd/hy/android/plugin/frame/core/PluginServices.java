package com.nd.hy.android.plugin.frame.core;

import com.nd.hy.android.plugin.frame.PluginApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The running plugin applications, by application id.
 */
public final class PluginServices {
    private static final PluginServices INSTANCE = new PluginServices();

    private final Map<String, PluginApplication> mApplications = new HashMap<String, PluginApplication>();

    private PluginServices() {
    }

    public static PluginServices getInstance() {
        return INSTANCE;
    }

    public synchronized void register(PluginApplication application) {
        mApplications.put(application.getAppId(), application);
    }

    public synchronized void unregister(PluginApplication application) {
        if (mApplications.get(application.getAppId()) == application) {
            mApplications.remove(application.getAppId());
        }
    }

    public synchronized PluginApplication getPluginApplication(String appId) {
        return mApplications.get(appId);
    }
}
