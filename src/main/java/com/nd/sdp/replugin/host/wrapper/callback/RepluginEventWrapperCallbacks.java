/*
 * RePlugin event callbacks that do nothing for activity and binder events and pass plugin install
 * results on to registered listeners. Listeners sit in a copy-on-write list. Each dispatch walks a
 * snapshot, so adding or removing listeners while a result is being delivered does not disturb the
 * loop in progress.
 */
package com.nd.sdp.replugin.host.wrapper.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.download.callback.IPluginInstallCallback;
import com.qihoo360.replugin.RePluginEventCallbacks;
import com.qihoo360.replugin.model.PluginInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RepluginEventWrapperCallbacks extends RePluginEventCallbacks {

    private static final String TAG = "RepluginEventWrapperCallbacks";
    /**
     * Duplicates are allowed: a listener added twice is notified twice and needs two removals.
     */
    private List<IPluginInstallCallback> mInstallListeners = new CopyOnWriteArrayList<>();

    public RepluginEventWrapperCallbacks(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * This and the following four overrides have empty bodies; those RePlugin events are ignored.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public void onStartActivityCompleted(String plugin, String activity, boolean result) {
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onPrepareAllocPitActivity(Intent intent) {
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onPrepareStartPitActivity(Context context, Intent intent, Intent pi) {
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onBinderReleased() {
    }


    @Override
    @SuppressWarnings("ConstantConditions")
    public void onInstallPluginFailed(String path, InstallResult code) {
        // Listeners are notified in registration order. An exception thrown by one propagates and
        // skips the listeners after it.
        for (IPluginInstallCallback installListener : mInstallListeners) {
            installListener.onInstallPluginFailed(path, code);
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onInstallPluginSucceed(PluginInfo info) {
        // Same fan-out as the failure case, in registration order.
        for (IPluginInstallCallback installListener : mInstallListeners) {
            installListener.onInstallPluginSucceed(info);
        }
    }

    public void addInstallListener(IPluginInstallCallback listener) {
        // Null listeners are ignored, so dispatch never meets a null entry.
        if (listener != null) {
            mInstallListeners.add(listener);
        }
    }

    public void removeInstallListener(IPluginInstallCallback installListeners) {
        // Removes only the first matching entry; an unknown or null listener leaves the list
        // unchanged.
        mInstallListeners.remove(installListeners);
    }
}
