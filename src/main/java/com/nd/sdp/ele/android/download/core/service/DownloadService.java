/*
 * Runs the download engine as a bound Android service that clients drive through the
 * IDownloadService binder. Each binder method logs the call and forwards it to
 * DownloadEmitterManager, RepositoryManager, DownloadThreadConfig, NetworkManager or
 * ServicePrefCache. onCreate sets up constants and the DBFlow database, shuts down tasks left
 * marked as downloading when the stored finished flag is false, builds the emitter manager and
 * starts listening for network changes. Task commands go through beforeAction, which recreates the
 * manager if it was dropped and subscribes to it on a new thread. finish(true) and onDestroy undo
 * that setup.
 */
package com.nd.sdp.ele.android.download.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.commons.util.net.OnNetStateChangedListener;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.base.Events;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.cache.ServicePrefCache;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.repository.RepositoryManager;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadConfig;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;
import com.nd.sdp.ele.android.download.core.utils.ConvertTypeUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.HyDlGeneratedDatabaseHolder;

import java.util.Arrays;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * @description 下载服务
 */
public class DownloadService extends Service implements OnNetStateChangedListener {

    /**
     * Built in onCreate, or in beforeAction when it is null. It is set back to null when
     * mManagerSubscription is unsubscribed, so later commands get a fresh manager and not a
     * disposed one.
     */
    private DownloadEmitterManager mDownloadEmitterManager;
    /**
     * Subscription that runs mDownloadEmitterManager as an Observable source. beforeAction treats
     * null or unsubscribed as "not running" and subscribes again.
     */
    private Subscription mManagerSubscription;
    private String TAG = getClass().getSimpleName();

    public DownloadService() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Binder handed to every client. Task commands, counts and the network-option setters call
     * beforeAction before touching the manager. Repository, logger, thread-factory, root-directory
     * and white-list calls, and the plain getters, go straight to their own store.
     */
    IDownloadService.Stub mBinder = new IDownloadService.Stub() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void setRootDownloadDirectory(String path) throws RemoteException {
            // A new cache object is built on each call, and getRootDownloadDirectory reads through
            // another new one. The path therefore lives in whatever ServicePrefCache stores, not
            // in a field of this service.
            new ServicePrefCache(getApplicationContext()).setRootDir(path);
            Logger.getLogger().info(TAG, "setRootDownloadDirectory path: " + path);
        }

        @Override
        public String getRootDownloadDirectory() throws RemoteException {
            return new ServicePrefCache(getApplicationContext()).getRootDir();
        }

        @Override
        public String getBroadcastActionFilter() throws RemoteException {
            return Events.ACTION_FILTER;
        }

        @Override
        public void setDefaultRepositoryHandler(AbsRepositoryHandler handler) throws RemoteException {
            Logger.getLogger().debug(TAG, "setDefaultRepositoryHandler " + handler);
            RepositoryManager.getInstance().setDefaultHandler(handler);
        }

        @Override
        public void setRepositoryHandler(String repoName, AbsRepositoryHandler handler) throws RemoteException {
            Logger.getLogger().debug(TAG, "setRepositoryHandler " + repoName);
            RepositoryManager.getInstance().setHandler(repoName, handler);
        }

        @Override
        public boolean hasRepositoryHandler(String repoName) throws RemoteException {
            return RepositoryManager.getInstance().hasHandler(repoName);
        }

        @Override
        public void addDownloadThreadFactory(DownloadThreadFactory downloadThreadFactory) throws RemoteException {
            Logger.getLogger().debug(TAG, "addDownloadThreadFactory " + downloadThreadFactory);
            DownloadThreadConfig.addDownloadThreadFactory(downloadThreadFactory);
        }

        @Override
        public DownloadThreadFactory getDownloadThreadFactory(String key) throws RemoteException {
            Logger.getLogger().debug(TAG, "getDownloadThreadFactory key = " + key);
            return DownloadThreadConfig.getDownloadThreadFactory(key);
        }

        @Override
        public void setLogger(ILogger iLogger) throws RemoteException {
            Logger.getLogger().debug(TAG, "setLogger " + iLogger);
            Logger.init(iLogger);
        }

        @Override
        public void add(long taskId) throws RemoteException {
            Logger.getLogger().info(TAG, "call add " + taskId);
            // Adding a task does not touch the emitter manager or call beforeAction. It only sends
            // an EventDispatcher event for the id, using this service as the sender.
            new EventDispatcher()
                    .add(taskId)
                    .send(DownloadService.this);
        }

        @Override
        public void start(long taskId) throws RemoteException {
            // Single-id variants wrap the id in a one-element array and delegate to the array
            // form, so logging and beforeAction happen once. For example, start(7) becomes
            // starts([7]).
            starts(ConvertTypeUtil.convertType(taskId));
        }

        @Override
        public void starts(long[] taskIdArray) throws RemoteException {
            Logger.getLogger().info(TAG, "call starts " + Arrays.toString(taskIdArray));
            // Must run before the manager call below, because mDownloadEmitterManager is null
            // after a finish or any earlier unsubscribe.
            beforeAction();
            // The cut-in-line flag is read from the preference cache on every call. When it is
            // set, starts behaves exactly like startRightNows; otherwise tasks go through
            // continueDownloadThread.
            if (new ServicePrefCache(getApplicationContext()).isCutInLineMode()) {
                mDownloadEmitterManager.immediateDownloadThread(ConvertTypeUtil.convertType(taskIdArray));
            } else {
                mDownloadEmitterManager.continueDownloadThread(ConvertTypeUtil.convertType(taskIdArray));
            }
        }

        @Override
        public void startRightNow(long taskId) throws RemoteException {
            startRightNows(ConvertTypeUtil.convertType(taskId));
        }

        @Override
        public void startRightNows(long[] taskIdArray) throws RemoteException {
            Logger.getLogger().info(TAG, "call startRightNows " + Arrays.toString(taskIdArray));
            beforeAction();
            mDownloadEmitterManager.immediateDownloadThread(ConvertTypeUtil.convertType(taskIdArray));
        }

        @Override
        public void pause(long taskId) throws RemoteException {
            pauses(ConvertTypeUtil.convertType(taskId));
        }

        @Override
        public void pauses(long[] taskIdArray) throws RemoteException {
            Logger.getLogger().info(TAG, "call pauses " + Arrays.toString(taskIdArray));
            beforeAction();
            mDownloadEmitterManager.pauseThread(ConvertTypeUtil.convertType(taskIdArray));
        }

        @Override
        public void pauseAll() throws RemoteException {
            Logger.getLogger().info(TAG, "call pauseAll");
            beforeAction();
            mDownloadEmitterManager.pauseAllThread();
        }

        @Override
        public void reDownload(long taskId) throws RemoteException {
            reDownloads(ConvertTypeUtil.convertType(taskId));
        }

        @Override
        public void reDownloads(long[] taskIdArray) throws RemoteException {
            Logger.getLogger().info(TAG, "call reDownloads " + Arrays.toString(taskIdArray));
            beforeAction();
            mDownloadEmitterManager.reDownloadThread(ConvertTypeUtil.convertType(taskIdArray));
        }

        @Override
        public void delete(long taskId, boolean deleteFile) throws RemoteException {
            deletes(ConvertTypeUtil.convertType(taskId), deleteFile);
        }

        @Override
        public void deletes(long[] taskIdArray, boolean deleteFile) throws RemoteException {
            Logger.getLogger().info(TAG, "call deletes " + Arrays.toString(taskIdArray)
                    + ",deleteFile " + deleteFile);
            beforeAction();
            mDownloadEmitterManager.deleteDownloadThread(ConvertTypeUtil.convertType(taskIdArray), deleteFile);
        }

        @Override
        public void setCutInLineMode(boolean cutInLineMode) throws RemoteException {
            Logger.getLogger().info(TAG, "call setCutInLineMode " + cutInLineMode);
            beforeAction();
        }

        @Override
        public int getDownloadingCount() throws RemoteException {
            // Even a read calls beforeAction, so asking for a count re-creates and re-subscribes
            // the manager if it had been disposed.
            beforeAction();
            return mDownloadEmitterManager.getDownloadingThreadCount();
        }

        @Override
        public int getWaitingCount() throws RemoteException {
            beforeAction();
            return mDownloadEmitterManager.getWaitingThreadCount();
        }

        @Override
        public void setMaxDownloadThreadCount(int count) throws RemoteException {
            Logger.getLogger().info(TAG, "call setMaxDownloadThreadCount " + count);
            beforeAction();
            mDownloadEmitterManager.setMaxDownloadThreadCount(count);
        }

        @Override
        public void finish(boolean immediately) throws RemoteException {
            Logger.getLogger().info(TAG, "call finish, immediately " + immediately);
            // Only immediately == true tears anything down; false is logged and otherwise ignored.
            // The steps run in order: drop the manager subscription, clear repository handlers,
            // dispose thread factories, stop network callbacks, clear the white list and stop the
            // service.
            if (immediately) {
                disposeDownloadThreadManager();
                // removeAll is called only when the repository manager reports it is ready.
                if (RepositoryManager.getInstance().isReady()) {
                    RepositoryManager.getInstance().removeAll();
                }
                DownloadThreadConfig.dispose();
                unregisterNetworkChangedReceiver();
                NetworkManager.clearWhiteList();
                stopSelf();
            }
        }

        @Override
        public void addWhiteList(long taskId) throws RemoteException {
            Logger.getLogger().info(TAG, "call addWhiteList " + taskId);
            // White-list entries are kept in NetworkManager, not in the emitter manager, so no
            // beforeAction is needed. finish(true) and onDestroy both clear them.
            NetworkManager.addWhiteList(taskId);
        }

        @Override
        public void addWhiteLists(long[] taskIds) throws RemoteException {
            Logger.getLogger().info(TAG, "call addWhiteList " + Arrays.toString(taskIds));
            NetworkManager.addWhiteList(ConvertTypeUtil.convertType(taskIds));
        }

        @Override
        public void removeWhiteList(long taskId) throws RemoteException {
            Logger.getLogger().info(TAG, "call removeWhiteList " + taskId);
            NetworkManager.removeWhiteList(taskId);
        }

        @Override
        public void removeWhiteLists(long[] taskIds) throws RemoteException {
            Logger.getLogger().info(TAG, "call removeWhiteLists " + Arrays.toString(taskIds));
            NetworkManager.removeWhiteList(ConvertTypeUtil.convertType(taskIds));
        }

        @Override
        public void clearWhiteList() throws RemoteException {
            Logger.getLogger().info(TAG, "call removeWhiteList");
            NetworkManager.clearWhiteList();
        }

        @Override
        public boolean isInWhiteList(long taskId) throws RemoteException {
            Logger.getLogger().info(TAG, "call isInWhiteList " + taskId);
            return NetworkManager.isInWhiteList(taskId);
        }

        @Override
        public void setDownloadOnlyWifi(boolean boolen) throws RemoteException {
            Logger.getLogger().info(TAG, "call setDownloadOnlyWifi " + boolen);
            beforeAction();
            NetworkManager.setDownloadOnlyWifi(getApplicationContext(), boolen);
            // Only switching Wi-Fi-only on checks the current network against existing tasks.
            // Switching it off leaves running and waiting tasks as they are.
            if (boolen) {
                checkNetworkTypeAvailable();
            }
        }

        @Override
        public boolean isDownloadOnlyWifi() throws RemoteException {
            Logger.getLogger().info(TAG, "call isDownloadOnlyWifi");
            return NetworkManager.isDownloadOnlyWifi(getApplicationContext());
        }

        @Override
        public void setPauseOnNetworkChange(boolean boolen) throws RemoteException {
            Logger.getLogger().info(TAG, "call setPauseOnNetworkChange " + boolen);
            beforeAction();
            NetworkManager.setPauseOnNetworkChange(getApplicationContext(), boolen);
        }

        @Override
        public boolean isPauseOnNetworkChange() throws RemoteException {
            Logger.getLogger().info(TAG, "call isPauseOnNetworkChange");
            return NetworkManager.isPauseOnNetworkChange(getApplicationContext());
        }

        @Override
        public void setAnalyzeDNS(boolean boolen) throws RemoteException {
            Logger.getLogger().info(TAG, "call setAnalyzeDNS " + boolen);
            beforeAction();
            NetworkManager.setAnalyzeDNS(getApplicationContext(), boolen);
        }

        @Override
        public boolean isAnalyzeDNS() throws RemoteException {
            Logger.getLogger().info(TAG, "call isAnalyzeDNS");
            return NetworkManager.isAnalyzeDNS(getApplicationContext());
        }


    };

    @Override
    public IBinder onBind(Intent intent) {
        // The same binder instance is returned for every bind intent.
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.getLogger().info(TAG, "onCreate");

        // DBFlow is initialised here, before the background block below reads tasks through
        // DownloadTaskDao.
        Constants.initConstants(this);
        FlowManager.init(new FlowConfig.Builder(getApplicationContext()).build());
        FlowManager.initModule(HyDlGeneratedDatabaseHolder.class);

        // Runs once on the io scheduler, so the database work stays off the main thread. When the
        // stored finished flag is false, every task still marked as downloading is shut down.
        // Either way, the flag is then written false for this run.
        Observable.fromCallable(() -> {
            ServicePrefCache servicePrefCache = new ServicePrefCache(DownloadService.this);

            if (!servicePrefCache.isFinished()) {
                Logger.getLogger().info(TAG, "history is not finished, shutdownAllDownloadingTask");
                DownloadTaskDao.shutdownAllDownloadingTask();
            }

            servicePrefCache.setFinished(false);
            return null;
        })
        .subscribeOn(Schedulers.io())
        .subscribe();

        // The manager is only built here. Its subscription starts on the first beforeAction.
        mDownloadEmitterManager = new DownloadEmitterManager(getApplicationContext());

        registerNetworkChangedReceiver();
    }


    /**
     * NetStateManager is initialised before this service registers itself, so onNetStateChange
     * starts receiving changes from here on.
     */
    private synchronized void registerNetworkChangedReceiver() {
        Logger.getLogger().debug(TAG, "registerNetworkChangedReceiver");
        NetStateManager.init(this);
        NetStateManager.registerNetStateChangedListener(this);
    }

    private synchronized void unregisterNetworkChangedReceiver() {
        NetStateManager.unRegisterNetStateChangedListener(this);
    }

    /**
     * Unsubscribing fires the doOnUnsubscribe hook in beforeAction, which nulls
     * mDownloadEmitterManager. If no subscription was ever made, nothing happens.
     */
    private synchronized void disposeDownloadThreadManager() {
        if (mDownloadEmitterManager != null && mManagerSubscription != null) {
            Logger.getLogger().debug(TAG, "disposeDownloadThreadManager");
            mManagerSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        // Repeats the teardown of finish(true) except for clearing repository handlers and
        // disposing thread factories.
        super.onDestroy();
        Logger.getLogger().info(TAG, "onDestroy");
        disposeDownloadThreadManager();
        unregisterNetworkChangedReceiver();
        NetworkManager.clearWhiteList();
    }

    /**
     * Synchronized so concurrent binder calls create at most one manager and one subscription. The
     * manager is the OnSubscribe of an Observable with BUFFER backpressure, subscribed on a new
     * thread; emitted items are ignored and errors are printed. For example, finish(true)
     * unsubscribes and nulls the manager; a later starts then builds a new manager and subscribes
     * it again here.
     */
    private synchronized void beforeAction() {
        if (mDownloadEmitterManager == null) {
            mDownloadEmitterManager = new DownloadEmitterManager(this);
        }

        if (mManagerSubscription == null || mManagerSubscription.isUnsubscribed()) {
            mManagerSubscription = Observable.create(mDownloadEmitterManager, Emitter.BackpressureMode.BUFFER)
                    .doOnUnsubscribe(() -> mDownloadEmitterManager = null)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(aVoid -> {}, Throwable::printStackTrace);
        }
    }

    /**
     * Acts only when at least one task is downloading or waiting and the network is not Wi-Fi.
     * Pause-on-change wins over Wi-Fi-only: with two downloads running, a switch to mobile data,
     * and both options on, only callOnNetworkChange is made.
     */
    @Override
    public void onNetStateChange(NetStateManager.NetState netState) {
        Logger.getLogger().debug(TAG, "network state changed");
        if ((mDownloadEmitterManager.getDownloadingThreadCount() > 0
                || mDownloadEmitterManager.getWaitingThreadCount() > 0)
                && !NetworkManager.isNetworkOnWifi(getApplicationContext())) {
            if (NetworkManager.isPauseOnNetworkChange(getApplicationContext())) {
                Logger.getLogger().debug(TAG, "callOnNetworkChange");
                mDownloadEmitterManager.callOnNetworkChange();
            } else if (NetworkManager.isDownloadOnlyWifi(getApplicationContext())) {
                Logger.getLogger().debug(TAG, "callOnNetworkTypeError");
                mDownloadEmitterManager.callOnNetworkTypeError();
            }
        }

    }

    /**
     * Reached from setDownloadOnlyWifi after beforeAction, so the manager exists at this point.
     * Unlike onNetStateChange, it asks NetworkManager whether the network type is available and
     * can only report a type error.
     */
    private void checkNetworkTypeAvailable() {
        Logger.getLogger().debug(TAG, "checkNetworkTypeAvailable");
        if ((mDownloadEmitterManager.getDownloadingThreadCount() > 0
                || mDownloadEmitterManager.getWaitingThreadCount() > 0)
                && !NetworkManager.isNetworkTypeAvailable(getApplicationContext())) {
            Logger.getLogger().debug(TAG, "callOnNetworkTypeError");
            mDownloadEmitterManager.callOnNetworkTypeError();
        }
    }


}
