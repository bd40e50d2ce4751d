package com.nd.hy.android.plugin.frame.core;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.nd.hy.android.plugin.frame.IPluginApplication;

/**
 * What a plugin sees of its application.
 */
public class PluginContext {
    private final IPluginApplication mApplication;

    public PluginContext(IPluginApplication application) {
        mApplication = application;
    }

    /**
     * @return the plugin application itself (cast it to the application's type)
     */
    public Object get() {
        return mApplication;
    }

    public Context getContext() {
        return mApplication.getContext();
    }

    public FragmentManager getFragmentManager() {
        return mApplication.getFragmentManager();
    }

    public PluginManager getPluginManager() {
        return mApplication.getPluginManager();
    }

    public boolean isFullScreen() {
        return mApplication.isFullScreen();
    }

    public String getAppId() {
        return mApplication.getAppId();
    }
}
