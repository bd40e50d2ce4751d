/*
 * Stands in for a plugin-backed component until its plugin is loaded, recording calls made on it
 * and replaying them on the real component. Lifecycle and broadcast callbacks are only queued in
 * mAction1s and do not start a load. Page and event requests first call startLoad and are then
 * queued in mAction2s. startLoad fetches plugin info, loads the plugin and runs a
 * LoadComponentTask through the gateway engine on an io thread. Its result reaches onLoadComplete,
 * which hands the real component to IFakeCompleteCallback, replays mAction1s and then, through
 * mCompleteSubject, mAction2s. A failed load instead drops mAction2s and runs mCancelActions, and
 * a plugin that was installed before the load gets a version check afterwards.
 */
package com.nd.smartcan.appfactory.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentGateWay;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentGateWayTask;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentTask;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.FetchException;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.IPluginInfoFetcher;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginLoader;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginVersionChecker;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginInfo;
import com.nd.sdp.android.component.plugin.setting.view.EmptyResultActivity;
import com.nd.sdp.android.component.plugin.setting.view.FakePageActivity;
import com.nd.sdp.android.component.plugin.setting.view.UpgradeActivity;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.GateWayEngineName;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.TaskGateWayEngine;
import com.nd.sdp.replugin.host.wrapper.model.NewVersionInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.qihoo360.replugin.RePlugin;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Implements LoadComponentTaskCallback, so onLoadComplete may also be invoked from outside
 * startLoad; mIsLoadComplete turns any second call into a no-op.
 */
@SuppressWarnings("unchecked")
public class FakeProxyComponent extends ComponentBase implements LoadComponentTask.LoadComponentTaskCallback {
    /**
     * Key passed to the plugin info fetcher, the LoadComponentTask and the upgrade screen.
     */
    private String mComponentId;
    private static final String TAG = "FakeProxyComponent";
    private static final String TAG_ACTION = "FakeProxyCallback";

    /**
     * Replayed first and in insertion order, so onInit then afterInit reach the real component in
     * that order. Copy-on-write lists let the synchronized methods keep adding entries while an io
     * thread iterates a snapshot.
     */
    final private List<Action> mAction1s = new CopyOnWriteArrayList<>();
    /**
     * Replayed only after every mAction1s entry has run. The list is cleared after replay and also
     * when the load fails.
     */
    private List<Action> mAction2s = new CopyOnWriteArrayList<>();
    /**
     * Run with a null target when the load fails, so waiting callers still get an answer. Cleared
     * once the load succeeds.
     */
    private List<Action> mCancelActions = new CopyOnWriteArrayList<>();

    @Inject
    IPluginLoader mPluginLoader;
    @Inject
    IPluginInfoFetcher mPluginInfoFetcher;
    @Inject
    IPluginVersionChecker mPluginVersionChecker;
    /**
     * Receives the real component once lifecycle replay completes. As a BehaviorSubject it also
     * hands that last value to any subscriber attached later.
     */
    private BehaviorSubject<ComponentBase> mCompleteSubject = BehaviorSubject.create();
    /**
     * Still subscribed while a load is in flight, which is what startLoad checks to ignore
     * repeated triggers.
     */
    private Subscription mLoadSubscription;
    /**
     * Created on the first startLoad and never replaced.
     */
    private Subscription mLoadCallbackSubscription;

    /**
     * Set by the first onLoadComplete so later calls skip replacement and replay.
     */
    private boolean mIsLoadComplete = false;

    private IFakeCompleteCallback mFakeCompleteCallback;

    @Inject
    @GateWayEngineName(value = LoadComponentGateWay.class)
    TaskGateWayEngine<Void,LoadComponentTask,LoadComponentGateWayTask> mTaskGateWayEngine;

    public FakeProxyComponent(String id, IFakeCompleteCallback callback) {
        super();
        mComponentId = id;
        mFakeCompleteCallback = callback;
        Log.d(TAG, "newComponent for" + id);
    }

    /**
     * Only records the call and starts no load. A component that receives nothing but lifecycle
     * calls therefore stays unloaded until a page or event request arrives.
     */
    @Override
    public synchronized void onInit() {
        Log.d(TAG, "onInit");
        mAction1s.add(new Action("onInit") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "onInit");
                target.onInit();
            }
        });
        Log.d(TAG, "onInit mAction1s.size():" + mAction1s.size() + " " + mAction1s);
    }

    @Override
    public synchronized void afterInit() {
        // The base behaviour runs on this proxy now, and the call is also recorded for the real
        // component.
        super.afterInit();
        Log.d(TAG, "afterInit");
        mAction1s.add(new Action("afterInit") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "afterInit");
                target.afterInit();
            }
        });
    }

    @Override
    public synchronized void beforeInitByAsyn() {
        super.beforeInitByAsyn();
        Log.d(TAG, "beforeInitByAsyn");
        mAction1s.add(new Action("beforeInitByAsyn") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "beforeInitByAsyn");
                target.beforeInitByAsyn();
            }
        });
        Log.d(TAG, "beforeInitByAsyn mAction1s.size():" + mAction1s.size());
    }

    @Override
    public synchronized void afterInitByAsyn() {
        super.afterInitByAsyn();
        Log.d(TAG, "afterInitByAsyn");
        mAction1s.add(new Action("afterInitByAsyn") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "afterInitByAsyn");
                target.afterInitByAsyn();
            }
        });
    }
    
    @Override
    public boolean enableInitWithBlock() {
        return false;
    }

    @Override
    public synchronized void onNetWorkChange(final MapScriptable param) {
        super.onNetWorkChange(param);
        mAction1s.add(new Action("onNetWorkChange") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "onNetWorkChange");
                target.onNetWorkChange(param);
            }
        });
    }

    @Override
    public synchronized void loginInEvent(final MapScriptable param) {
        super.loginInEvent(param);
        mAction1s.add(new Action("loginInEvent") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "loginInEvent");
                target.loginInEvent(param);
            }
        });
    }

    @Override
    public synchronized void loginEvent(final MapScriptable param) {
        super.loginEvent(param);
        mAction1s.add(new Action("loginEvent") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "loginEvent");
                target.loginEvent(param);
            }
        });
    }

    @Override
    public synchronized void loginOutEvent(final MapScriptable param) {
        super.loginOutEvent(param);
        mAction1s.add(new Action("loginOutEvent") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "loginOutEvent");
                target.loginOutEvent(param);
            }
        });
    }

    @Override
    public synchronized void logOutEvent(MapScriptable param) {
        super.logOutEvent(param);
        mAction1s.add(new Action("loginOutEvent") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "loginOutEvent");
                target.loginOutEvent(param);
            }
        });
    }

    @Override
    public synchronized void onSwitchAppAsync(final Context context, final MapScriptable param) {
        super.onSwitchAppAsync(context, param);
        mAction1s.add(new Action("onSwitchAppAsync") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "onSwitchAppAsync");
                target.onSwitchAppAsync(context, param);
            }
        });
    }

    /**
     * These overrides only defer to ComponentBase and are not queued for the real component.
     */
    @Override
    public String getDataDir() {
        return super.getDataDir();
    }

    @Override
    public String getDataDir(String userId) {
        return super.getDataDir(userId);
    }

    @Override
    public void initWithBlock() {
        super.initWithBlock();
    }

    @Override
    public Fragment getFragment(Context context, PageUri pageUri) {
        return super.getFragment(context, pageUri);
    }

    private synchronized void startLoad() {
        // While the previous load is still subscribed, the call is ignored. Once onLoadComplete
        // unsubscribes it, a later call would start a new load.
        if (mLoadSubscription != null && !mLoadSubscription.isUnsubscribed()) {
            Log.d("Plugin-Component", mComponentId + " trigger load repeat");
            return;
        }

        Log.d(TAG, "startLoad");
        PluginInfo pluginInfo;
        try {
            // On FetchException the method returns without loading. Queued actions stay in their
            // lists and cancel actions are not run.
            pluginInfo = mPluginInfoFetcher.fetch(mComponentId);
        } catch (FetchException e) {
            e.printStackTrace();
            Log.d("Plugin-Component", mComponentId + " Fetch Plugin Info Error , Make sure that has config the component on http://portal.example");
            return;
        }
        final PluginInfo needCheckPluginInfo;
        // Installed state is read before loading. A plugin that was already installed gets a
        // version check after completion; one installed by this load leaves needCheckPluginInfo
        // null and gets none.
        if (RePlugin.isPluginInstalled(pluginInfo.pluginName)) {
            needCheckPluginInfo = pluginInfo;
        } else {
            needCheckPluginInfo = null;
        }
        // Loads the plugin, then runs a LoadComponentTask for the loaded plugin name through the
        // gateway engine. The whole chain is subscribed on an io thread.
        mLoadSubscription = mPluginLoader.load(pluginInfo)
            .flatMap(new Func1<PluginInfo, Observable<LoadComponentGateWayTask>>() {
                    @Override
                    public Observable<LoadComponentGateWayTask> call(final PluginInfo pluginInfo) {
                        LoadComponentTask task = new LoadComponentTask(mComponentId, pluginInfo.pluginName);
                        return mTaskGateWayEngine.load(new LoadComponentGateWayTask(task));
                    }
                })
                .subscribeOn(Schedulers.io()).subscribe(new Action1<LoadComponentGateWayTask>() {
                    @Override
                    public void call(LoadComponentGateWayTask task) {
                        // The task result is the real component. Cancel actions are cleared
                        // afterwards so a later error cannot fire them.
                        onLoadComplete(task.getResult(), needCheckPluginInfo);
                        mCancelActions.clear();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Log.d(TAG, "Error callback action2s");
                        // Queued page and event requests are discarded, not retried, and each
                        // cancel action runs with a null target. mAction1s is left as it is.
                        mAction2s.clear();
                        for (Action action : mCancelActions) {
                            action.call(null);
                        }
                        mCancelActions.clear();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                    }
                });
        // Attached only once. If the subject has already emitted, the BehaviorSubject delivers the
        // component at once.
        if (mLoadCallbackSubscription == null) {
            mLoadCallbackSubscription = mCompleteSubject.subscribe(new Action1<ComponentBase>() {
                    @Override
                    public void call(final ComponentBase componentBase) {
                        // Replays requests in insertion order on an io thread. The list is cleared
                        // on completion and on error, so each queued request is delivered at most
                        // once.
                        Observable.from(mAction2s).observeOn(Schedulers.io()).subscribe(new Action1<Action>() {
                            @Override
                            public void call(Action componentBaseAction1) {
                                Log.d(TAG, "call callback " + componentBaseAction1.name);
                                componentBaseAction1.call(componentBase);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                mAction2s.clear();
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                Log.d(TAG, "Clear out all actions");
                                mAction2s.clear();
                            }
                        });
                    }
                });
        }
    }

    /**
     * Does nothing and is not queued for the real component, unlike the lifecycle calls.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public synchronized void goPage(final Context context, final PageUri pageUri) {
        // The load runs asynchronously. onLoadComplete needs this same monitor, so the action
        // added next is in the list before completion can schedule replay.
        startLoad();
        Log.d(TAG, "goPage");
        // add a tobe called action
        mAction2s.add(new Action("goPage") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "goPage");
                target.goPage(context, pageUri);
            }
        });
    }

    @Override
    public synchronized PageWrapper getPage(Context context, PageUri pageUri) {
        Log.d(TAG, "getPage");
        // Returns FakePageActivity.getLoadingPage for this uri and component id without starting a
        // load.
        return FakePageActivity.getLoadingPage(pageUri, mComponentId);
    }

    @Override
    public synchronized void goPageForResult(final PageUri pageUri, final ICallBackListener callBackListener) {
        Log.d(TAG, "goPageForResult");
        startLoad();
        mAction2s.add(new Action("goPageForResult") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "goPageForResult");
                target.goPageForResult(pageUri, callBackListener);
            }
        });
        // The activity is held weakly so the pending cancel does not keep it alive, and the
        // request code is read now. If the load fails and the activity still exists,
        // EmptyResultActivity is started for that request code.
        final WeakReference<Activity> weakReference = new WeakReference<>(callBackListener.getActivityContext());
        final int requestCode = callBackListener.getRequestCode();
        mCancelActions.add(new Action("goPageForResult-Cancel") {
            @Override
            void call(ComponentBase target) {
                Activity activity = weakReference.get();
                if (activity != null) {
                    final Intent intent = new Intent(activity, EmptyResultActivity.class);
                    activity.startActivityForResult(intent, requestCode);
                }
            }
        });
    }

    @Override
    protected synchronized MapScriptable receiveEvent(final Context context, final String methodName, final MapScriptable param) {
        Log.d(TAG, "receiveEvent");
        startLoad();
        mAction2s.add(new Action("receiveEvent") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "receiveEvent");
                target.receiveEvent(context, methodName, param);
            }
        });
        // Returns the base class result immediately. Whatever the real component returns when the
        // request is replayed is discarded.
        return super.receiveEvent(context, methodName, param);
    }

    @Override
    protected synchronized MapScriptable receiveEvent(final SmcContext context, final String methodName, final MapScriptable param) {
        Log.d(TAG, "receiveEvent");
        startLoad();
        mAction2s.add(new Action("receiveEvent") {
            @Override
            void call(ComponentBase target) {
                Log.d(TAG_ACTION, "receiveEvent");
                target.receiveEvent(context, methodName, param);
            }
        });
        return super.receiveEvent(context, methodName, param);
    }

    /**
     * Synchronized, so requests being queued by other synchronized methods finish before replay is
     * scheduled.
     */
    @Override
    public synchronized void onLoadComplete(final ComponentBase componentBase, @Nullable final PluginInfo pluginInfo) {
        if (mIsLoadComplete) {
            return;
        }
        mIsLoadComplete = true;
        Log.d(TAG, "onLoadComplete");
        if (mLoadSubscription != null) {
            // After this, mLoadSubscription reports unsubscribed, so the repeat guard in startLoad
            // no longer blocks.
            mLoadSubscription.unsubscribe();
        }
        // The owner fixes the context and swaps the real component in for this proxy before any
        // queued call reaches it.
        mFakeCompleteCallback.fixContext(componentBase);
        mFakeCompleteCallback.replaceFakeToReal(componentBase);

        //进行action的method调用
        startCallCallback(componentBase);
        // Non-null only when the plugin was installed before this load began.
        if (pluginInfo != null) {
            checkVersion(pluginInfo);
        }
    }

    /**
     * The checker runs on an io thread. Only a result with a new version that
     * UpgradeActivity.isIgnoreVersion does not mark as ignored for that plugin name and update
     * time passes. After a 2-second delay the upgrade screen opens on the main thread; errors are
     * only printed.
     */
    private void checkVersion(@NonNull final PluginInfo pluginInfo) {
        mPluginVersionChecker.check(pluginInfo)
                .filter(new Func1<NewVersionInfo, Boolean>() {
                    @Override
                    public Boolean call(NewVersionInfo newVersionInfo) {
                        final Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
                        return newVersionInfo != null
                                && newVersionInfo.hasNewVersion
                                && !UpgradeActivity.isIgnoreVersion(context, newVersionInfo.pluginName, newVersionInfo.newUpdateTime);
                    }
                })
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<NewVersionInfo>() {
                    @Override
                    public void call(NewVersionInfo newVersionInfo) {
                        upgrade(pluginInfo, newVersionInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void upgrade(PluginInfo pluginInfo, NewVersionInfo newVersionInfo) {
        // Starts UpgradeActivity from the application context with this component id, the plugin
        // info and the version found.
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        UpgradeActivity.start(context, mComponentId, pluginInfo, newVersionInfo);
    }

    /**
     * Replays every lifecycle action on an io thread and then pushes the component into
     * mCompleteSubject, which triggers mAction2s replay. If a lifecycle action throws, the error
     * handler only prints it. The subject then never emits, and queued page and event requests are
     * not delivered.
     */
    private synchronized void startCallCallback(final ComponentBase componentBase) {
        Log.d(TAG, "startCallCallback" + mAction1s.size());
        Observable.from(mAction1s).observeOn(Schedulers.io()).subscribe(new Action1<Action>() {
            @Override
            public void call(Action componentBaseAction1) {
                componentBaseAction1.call(componentBase);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }, new Action0() {
            @Override
            public void call() {
                mCompleteSubject.onNext(componentBase);
            }
        });
    }

    /**
     * One queued call; name appears only in log output.
     */
    private abstract static class Action {
        abstract void call(ComponentBase target);
        String name;
        Action(String name) {
            this.name = name;
        }
    }

    /**
     * Implemented by the owner of the proxy. onLoadComplete calls fixContext and then
     * replaceFakeToReal, once, with the loaded component.
     */
    public interface IFakeCompleteCallback {
        void fixContext(ComponentBase componentBase);
        void replaceFakeToReal(ComponentBase componentBase);
    }
}
