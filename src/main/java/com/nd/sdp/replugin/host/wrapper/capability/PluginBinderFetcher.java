/*
 * Resolves the plugin named in a BinderInfo and hands back the IBinder that plugin registers.
 * fetch first maps a legacy package name to the current plugin name taken from the plugin info
 * service, then swaps hyphens for underscores. Its subscriber then asks RepluginWrapper to load
 * that plugin and calls RePlugin.fetchBinder once loading completes. Results reach the caller only
 * through IFetchBinderCallback, and each terminal path calls SafeUnsubscribe. The subscription
 * field is shared by every call, so a newer fetch replaces the one that SafeUnsubscribe cancels.
 */
package com.nd.sdp.replugin.host.wrapper.capability;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;

import com.nd.sdp.android.plugin.capability.IBinderFetcher;
import com.nd.sdp.android.plugin.capability.IFetchBinderCallback;
import com.nd.sdp.android.plugin.exception.BinderLoadException;
import com.nd.sdp.android.plugin.pinfo.BinderInfo;
import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.repo.IPluginInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.UITask;
import com.nd.sdp.replugin.host.wrapper.manager.RepluginWrapper;
import com.nd.sdp.replugin.host.wrapper.utils.RxUtils;
import com.qihoo360.replugin.RePlugin;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * RePlugin 的 Binder 管理器
 */
@Service(IBinderFetcher.class)
public class PluginBinderFetcher implements IBinderFetcher {

    /**
     * Looked up when the object is built, so RepluginWrapper's service manager must be ready
     * before this class is instantiated.
     */
    IPluginInfoService mPluginInfoService = (RepluginWrapper.Instance.getServiceManager().getPluginInfoService());
    /**
     * Holds the subscription of the latest fetch. It is assigned only after subscribe returns, and
     * SafeUnsubscribe acts on whatever it holds at that moment.
     */
    Subscription subscription;

    public PluginBinderFetcher() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void fetch(Context context, final BinderInfo binderInfo, final IFetchBinderCallback callback) {

        subscription = Observable.create(new Observable.OnSubscribe<BinderInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super BinderInfo> subscriber) {
                // A plugin may be asked for by an old package name, so every known plugin is
                // scanned and the current name replaces the old one.
                List<NDPluginInfo> pluginInfoList = mPluginInfoService.getAllList();
                // A null or empty list skips the lookup, and the incoming name is used unchanged
                // apart from the hyphen swap.
                if (pluginInfoList != null && pluginInfoList.size() > 0) {
                    for (NDPluginInfo pluginInfo : pluginInfoList) {
                        if (!TextUtils.isEmpty(pluginInfo.getOldPackageName()) && pluginInfo.getOldPackageName().equals(binderInfo.pluginName)) {
                            // The BinderInfo passed in is changed in place, so the caller's object
                            // carries the new name afterwards. The break keeps the first match.
                            binderInfo.pluginName = pluginInfo.getName();
                            break;
                        }
                    }
                }
                // Example: "foo-bar" becomes "foo_bar". pluginName must be non-null here, or
                // replace throws.
                binderInfo.pluginName = binderInfo.pluginName.replace("-","_");
                subscriber.onNext(binderInfo);
                subscriber.onCompleted();
            }
        }).compose(RxUtils.io_main())
                .subscribe(new Subscriber<BinderInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Completion of the lookup stream does not wait for the plugin load
                        // started in onNext. That load reports through its own callback.
                        SafeUnsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the lookup, whatever its cause, is reported with this one
                        // fixed message.
                        callback.onFailed(new BinderLoadException("Get PluginInfo List Error"));
                        SafeUnsubscribe();
                    }

                    @Override
                    public void onNext(final BinderInfo loadedInfo) {
                        // The binder can only be fetched from a loaded plugin, which is why
                        // fetchBinder waits for onPluginLoadedComplete rather than running here.
                        RepluginWrapper.Instance.loadPlugin(new UITask(loadedInfo.pluginName, loadedInfo.pluginDesc, new IPluginLoadedCallback() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onBackgroundPluginLoaded() {

                            }

                            @Override
                            public void onPluginLoadedComplete() {
                                IBinder binder = RePlugin.fetchBinder(loadedInfo.pluginName, loadedInfo.binderProviderName);
                                // A null binder means the plugin loaded but has nothing registered
                                // under binderProviderName, so it is reported as a failure naming
                                // both the provider and the plugin.
                                if (binder != null)
                                    callback.onSuccess(binder);
                                else
                                    callback.onFailed(new BinderLoadException("Not Register Binder " + loadedInfo.binderProviderName + " on " + loadedInfo.pluginName));
                                SafeUnsubscribe();
                            }

                            @Override
                            public void onPluginLoadedFailed() {
                                callback.onFailed(new BinderLoadException("Plugin Load Error"));
                                SafeUnsubscribe();
                            }
                        }));
                    }
                });
    }

    private void SafeUnsubscribe() {
        // Unsubscribe is called only while the subscription is still active, so one that is
        // already unsubscribed is left as it is.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
