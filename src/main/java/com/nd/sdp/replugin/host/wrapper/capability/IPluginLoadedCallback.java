/*
 * Callback for plugin loading: completion and failure are annotated for the UI thread, the
 * background-load notice for a worker thread.
 */
package com.nd.sdp.replugin.host.wrapper.capability;

import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;

public interface IPluginLoadedCallback {
    @UiThread
    void onPluginLoadedComplete();
    @UiThread
    void onPluginLoadedFailed();
    @WorkerThread
    /**
     * 插件后台加载完成
     */
    void onBackgroundPluginLoaded();
}
