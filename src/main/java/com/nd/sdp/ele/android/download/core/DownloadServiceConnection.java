/*
 * Connects the download manager to its bound download service. When Android reports a connection,
 * it builds a proxy for the binder on a new thread and copies the settings already stored on the
 * manager into it. It then installs the proxy as the manager's active service, registers the event
 * receiver, sets the bound flag and notifies the service listeners that are still reachable. On
 * disconnect it swaps in an invalid placeholder, clears the flag, notifies listeners and binds
 * again. All state lives in the manager's package-visible fields, which this class reads and
 * writes directly.
 */
package com.nd.sdp.ele.android.download.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.proxy.DownloadServiceProvider;
import com.nd.sdp.ele.android.download.core.service.proxy.InvalidDownloadServiceProxy;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Collection;
import java.util.Set;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Service连接监听器
 */
class DownloadServiceConnection implements ServiceConnection {
    private static final String TAG = "DownloadManager";

    /**
     * The manager whose fields this connection reads and overwrites; the connection keeps no state
     * of its own.
     */
    final DownloadManager manager;

    DownloadServiceConnection(DownloadManager manager) {
        this.manager = manager;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.getLogger().info(TAG, "onServiceConnected");
        // With no binder nothing changes, so mDownloadService and mBound keep whatever values they
        // had before.
        if (service == null) {
            Logger.getLogger().info(TAG, "service is null");
            return;
        }
        Logger.getLogger().info(TAG, service.getClass().toString());
        // Deferring makes provideDownloadServiceProxy run at subscription on a new thread instead
        // of the callback thread, and the result is handled on another new thread. An exception in
        // either step reaches the printStackTrace handler and leaves the manager untouched.
        Observable.defer(() -> Observable.just(DownloadServiceProvider.provideDownloadServiceProxy(manager.getServiceType(), service)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(
                        proxy -> {
                            // 如果是不合法的IDownloadServiceProxy，则创建一个缺省的
                            if (proxy == null) {
                                Logger.getLogger().warn(TAG, "create InvalidDownloadServiceProxy");
                                // A placeholder keeps mDownloadService non-null, but mBound is not
                                // set and no listener is told the service connected.
                                manager.mDownloadService = new InvalidDownloadServiceProxy();
                            } else {
                                // Settings made before the service connected are replayed here. A
                                // null, empty or zero value counts as not set and is skipped, so
                                // the proxy keeps its own value.
                                if (manager.mRootDownloadDirectory != null) {
                                    Logger.getLogger().info(TAG, "auto set RootDownloadDirectory: " + manager.mRootDownloadDirectory);
                                    proxy.setRootDownloadDirectory(manager.mRootDownloadDirectory);
                                }
                                if (manager.mDefaultRepositoryHandler != null) {
                                    Logger.getLogger().info(TAG, "auto set default RepositoryHandler: " + manager.mDefaultRepositoryHandler);
                                    proxy.setDefaultRepositoryHandler(manager.mDefaultRepositoryHandler);
                                }
                                if (!manager.mHandlerMap.isEmpty()) {
                                    Logger.getLogger().info(TAG, "auto set RepositoryHandlers");
                                    Set<String> namesSet = manager.mHandlerMap.keySet();
                                    for (String repoName : namesSet) {
                                        Logger.getLogger().info(TAG, "repository name: " + repoName);
                                        // Each repository name is pushed with the handler looked
                                        // up for it, one call per map entry.
                                        proxy.setRepositoryHandler(repoName, manager.mHandlerMap.get(repoName));
                                    }
                                }
                                if (!manager.mDownloadThreadFactoryMap.isEmpty()) {
                                    Logger.getLogger().info(TAG, "auto set DownloadThreadFactories");
                                    Collection<DownloadThreadFactory> factories = manager.mDownloadThreadFactoryMap.values();
                                    for (DownloadThreadFactory factory : factories) {
                                        Logger.getLogger().info(TAG, "DownloadThreadFactory key: " + factory.getKey());
                                        // Factories are passed by value only; the map keys
                                        // themselves are not sent to the proxy.
                                        proxy.addDownloadThreadFactory(factory);
                                    }
                                }
                                if (manager.mLogger != null) {
                                    Logger.getLogger().info(TAG, "auto set Logger: " + manager.mLogger);
                                    proxy.setLogger(manager.mLogger);
                                }
                                // Zero means no limit was configured. For example, a stored count
                                // of 3 is passed on, while 0 sends nothing.
                                if (manager.mMaxDownloadThreadCount != 0) {
                                    Logger.getLogger().info(TAG, "auto set MaxDownloadThreadCount: " + manager.mMaxDownloadThreadCount);
                                    proxy.setMaxDownloadThreadCount(manager.mMaxDownloadThreadCount);
                                }
                                // These three flags are always pushed, because false is a real
                                // setting and not an unset marker.
                                proxy.setDownloadOnlyWifi(manager.mDownloadOnlyWifi);
                                proxy.setPauseOnNetworkChange(manager.mPauseOnNetworkChanged);
                                proxy.setAnalyzeDNS(manager.mAnalyzeDNS);
                                // The proxy is installed only after every setting above is
                                // applied. Code reading mDownloadService on this thread therefore
                                // never gets an unconfigured proxy.
                                manager.mDownloadService = proxy;

                                // The receiver is registered on the shared singleton instance, not
                                // through the manager field.
                                DownloadManager.sInstance.registerDownloadEventReceiver();
                                // The bound flag turns true only after the proxy is installed and
                                // the receiver registered. Listeners are notified after it, and
                                // any listener whose reference has been cleared is skipped.
                                manager.mBound = true;

                                // 监听器分发
                                Observable.from(manager.mServiceListeners)
                                        .map(listenerWeakReference -> listenerWeakReference.get())
                                        .filter(listener -> listener != null)
                                        .subscribe(
                                                listener -> listener.onServiceConnected(),
                                                throwable -> throwable.printStackTrace()
                                        );

                            }
                        },
                        throwable -> throwable.printStackTrace(),
                        () -> Logger.getLogger().info(TAG, "onServiceConnected done")
                );
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this when the service is lost, for example if its process dies.
        Logger.getLogger().error(TAG, "onServiceDisconnected");
        // A placeholder replaces the dead proxy so that mDownloadService stays non-null while
        // unbound.
        manager.mDownloadService = new InvalidDownloadServiceProxy();
        manager.mBound = false;
        // 通知进程服务已经断开
        Observable.from(manager.mServiceListeners)
                .map(listenerWeakReference -> listenerWeakReference.get())
                .filter(listener -> listener != null)
                .subscribe(
                        listener -> listener.onServiceDisconnected(),
                        throwable -> throwable.printStackTrace()
                );
        // Rebinding right away means listeners that were just told of the disconnect get
        // onServiceConnected again once the new binding succeeds.
        manager.bindService(manager.mContext);
    }
}
