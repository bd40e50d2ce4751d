/*
 * Runs one UI-driven plugin load at a time. start rejects a second task while one is active, then
 * creates the progress and control subjects, launches RepluginTransferActivity and hands both
 * subjects to the remote engine. A lifecycle callback registered before the launch connects the
 * first RepluginTransferActivity created to the same subjects. The active task is cleared when the
 * returned stream is unsubscribed.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.replugin.host.wrapper.capability.IAppCapability;
import com.nd.sdp.replugin.host.wrapper.capability.Period;
import com.nd.sdp.replugin.host.wrapper.internal.exception.PluginFetchException;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.bean.Progress;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.UITask;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.BehaviorSubject;

public class UIPluginLoadEngine implements IPluginLoadEngine<UITask> {

    @Inject
    @EngineName(RemotePluginLoadEngine.class)
    RemotePluginLoadEngine mRemotePluginLoadEngine;
    @Inject
    IAppCapability mAppCapability;
    @Inject
    Context mContext;

    /**
     * Non-null while a load runs; set in start and cleared in doOnUnsubscribe, so later start
     * calls fail until the returned stream is unsubscribed.
     */
    private UITask mCurrentUITask;

    @Inject
    public UIPluginLoadEngine() {
    }

    @Override
    public Observable<UITask> start(UITask task) {
        if (null != mCurrentUITask) {
            return Observable.error(new PluginFetchException("Already has a UI Task"));
        } else {
            mCurrentUITask = task;
        }

        // BehaviorSubject replays its latest item to a late subscriber, so the activity, which
        // subscribes only once it is created, still receives the newest progress.
        final BehaviorSubject<Progress<Period>> subject = BehaviorSubject.create();
        final BehaviorSubject<Boolean> controlSubject = BehaviorSubject.create();
        ((Application) mContext.getApplicationContext()).registerActivityLifecycleCallbacks(new TransferActivityLifecycleCallbacks(controlSubject, subject));

        Intent transferIntent = new Intent(mContext, RepluginTransferActivity.class);
        // Starting an Activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
        transferIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        transferIntent.putExtra("INTENT_KEY_PLUGIN_DESC", task.plgDesc);
        mContext.startActivity(transferIntent);

        // The returned stream comes from the remote engine, which receives both subjects, and is
        // cast to UITask for the caller.
        return mRemotePluginLoadEngine
                .start(task, subject, controlSubject)
                .cast(UITask.class)
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        mCurrentUITask = null;
                    }
                });
    }

    /**
     * Registered once per start; it binds only the first RepluginTransferActivity created and
     * unregisters itself when that instance is destroyed.
     */
    private class TransferActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        private BehaviorSubject<Boolean> mControlSubject;
        private BehaviorSubject<Progress<Period>> mSubject;

        RepluginTransferActivity mServedActivity;

        TransferActivityLifecycleCallbacks(BehaviorSubject<Boolean> controlSubject, BehaviorSubject<Progress<Period>> subject) {
            mControlSubject = controlSubject;
            mSubject = subject;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (mServedActivity == null && activity instanceof RepluginTransferActivity) {
                mServedActivity = (RepluginTransferActivity) activity;
                mServedActivity.setProgressSubject(mAppCapability, mControlSubject, mSubject);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mServedActivity == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                // The subject references are dropped after unregistering, so this callback holds
                // neither stream.
                mControlSubject = null;
                mSubject = null;
            }
        }
    }
}
