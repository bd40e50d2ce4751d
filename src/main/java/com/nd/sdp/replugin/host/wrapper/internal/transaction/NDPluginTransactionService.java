/*
 * Runs a plugin load task through the injected load core and reports the outcome through the
 * task's callback: background-loaded on an io thread, complete on the Android main thread, and
 * failed on any error or a missing plugin name. The fields are filled by injection after
 * construction, so they must be set before loadPlugin is called.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.replugin.host.wrapper.capability.IAppCapability;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.core.IPluginLoadCore;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NDPluginTransactionService implements ITransactionService {
    @Inject
    Context mContext;
    @Inject
    IPluginLoadCore mLoadCore;
    @Inject
    IAppCapability mAppCapability;

    @Inject
    NDPluginTransactionService() {

    }

    @Override
    synchronized public void loadPlugin(final Task task) {
        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "loadPlugin");

        // A null or empty plugin name fails at once, before the load core is touched.
        if (TextUtils.isEmpty(task.pluginName)) {
            LogX.logError("TAG_REPLUGIN_WRAPPER", "basic func parameter is absent");
            task.callback.onPluginLoadedFailed();
            return;
        }

        // The first observeOn moves the background callback onto an io thread; the second hands
        // completion and errors to the main thread.
        mLoadCore.loadTask(task).observeOn(Schedulers.io()).doOnNext(new Action1<Task>() {//doOnNext会新建一个Observable，因此，Observable链是被拆开的
            @SuppressWarnings("unchecked")
            @Override
            public void call(Task task) {//回调在子线程
                task.callback.onBackgroundPluginLoaded();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Task>() {
            @Override
            public void call(Task task) {
                task.callback.onPluginLoadedComplete();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                task.callback.onPluginLoadedFailed();
            }
        });
    }

}
