package com.nd.hy.android.plugin.frame.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nd.hy.android.plugin.frame.IPluginApplication;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.delegate.PluginTransaction;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * A part of a plugin application (a player's control bar, title bar, report, ...). Made by
 * reflection with (PluginContext, PluginEntry); its view, if it has one, is shown through its
 * transaction. Subclasses override the on... hooks.
 */
public abstract class Plugin {
    private final PluginContext mPluginContext;
    private final PluginEntry mPluginEntry;
    private PluginTransaction mTransaction;

    public Plugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        mPluginContext = pluginContext;
        mPluginEntry = pluginEntry;
    }

    public PluginContext getPluginContext() {
        return mPluginContext;
    }

    public PluginEntry getPluginEntry() {
        return mPluginEntry;
    }

    public String getId() {
        return mPluginEntry.id;
    }

    public String getAppId() {
        return mPluginContext.getAppId();
    }

    public Context getContext() {
        return mPluginContext.getContext();
    }

    /** The activity the application is shown in; null when its context is no activity. */
    public Activity getActivity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public FragmentManager getFragmentManager() {
        return mPluginContext.getFragmentManager();
    }

    /**
     * @return the arguments the application was opened with, or an empty bundle
     */
    public Bundle getArguments() {
        Object app = mPluginContext.get();
        Bundle args = app instanceof PluginApplication ? ((PluginApplication) app).getArguments() : null;
        return args == null ? new Bundle() : args;
    }

    public void setTransaction(PluginTransaction transaction) {
        mTransaction = transaction;
    }

    public PluginTransaction getTransaction() {
        return mTransaction;
    }

    /**
     * Shows the plugin's view (no effect for a plugin without one).
     */
    public void show() {
        if (mTransaction != null) {
            mTransaction.show(this);
        }
    }

    public void hide() {
        if (mTransaction != null) {
            mTransaction.hide(this);
        }
    }

    public boolean isVisible() {
        return mTransaction != null && mTransaction.isVisible(this);
    }

    /**
     * Size and place of the application's area; by default the whole screen.
     */
    public int getAppWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getAppHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public int[] getLocationOnScreen() {
        return new int[]{0, 0};
    }

    protected IPluginApplication getApplication() {
        return (IPluginApplication) mPluginContext.get();
    }

    /** The plugin was made and added to its application. */
    public void onLoad() {
    }

    /** The plugin's view was made; {@link #onCreated()} follows. */
    public void onBindView(View view) {
    }

    /** The plugin's view is ready. */
    public void onCreated() {
    }

    public void onAppStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onModeChanged(Mode mode) {
    }

    /**
     * The back key, while the application runs.
     */
    public void onBackPressed() {
    }

    /**
     * Before the application is destroyed; the video plugins answer whether they hold it back.
     */
    public boolean onBeforeAppDestroy() {
        return false;
    }

    public void onAppDestroy() {
    }

    /** The plugin is being removed from its application. */
    public void onUnLoad() {
    }
}
