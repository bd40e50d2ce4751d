package com.nd.sdp.ele.android.download.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.core.service.cache.ServicePrefCache;
import com.nd.sdp.ele.android.download.core.service.proxy.DownloadServiceProxy;
import com.nd.sdp.ele.android.download.core.service.proxy.InvalidDownloadServiceProxy;
import com.nd.sdp.ele.android.download.core.service.proxy.local.LocalDownloadService;
import com.nd.sdp.ele.android.download.core.service.proxy.remote.RemoteDownloadService;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;
import com.nd.sdp.ele.android.download.core.utils.ConvertTypeUtil;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.HyDlGeneratedDatabaseHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's side of the downloader: binds the download service (in this process or its own),
 * stores new tasks, sends the service its commands and settings, and tells the registered
 * DownloadListeners what the service reports.
 */
public class DownloadManager implements IDownloadManager, OnDownloadEventCallback {

    private static final String TAG = "DownloadManager";

    static DownloadManager sInstance;

    final Context mContext;
    final ServiceType mServiceType;
    volatile DownloadServiceProxy mDownloadService = new InvalidDownloadServiceProxy();
    volatile boolean mBound;
    String mRootDownloadDirectory;
    AbsRepositoryHandler mDefaultRepositoryHandler;
    final Map<String, AbsRepositoryHandler> mHandlerMap = new HashMap<>();
    final Map<String, DownloadThreadFactory> mDownloadThreadFactoryMap = new HashMap<>();
    ILogger mLogger;
    int mMaxDownloadThreadCount;
    boolean mDownloadOnlyWifi;
    boolean mPauseOnNetworkChanged;
    boolean mAnalyzeDNS;
    final List<WeakReference<ServiceListener>> mServiceListeners = new CopyOnWriteArrayList<>();
    private final List<DownloadListener> mDownloadListeners = new CopyOnWriteArrayList<>();
    private final DownloadServiceConnection mConnection;
    private DownloadEventReceiver mEventReceiver;

    private DownloadManager(Context context, ServiceType serviceType) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mServiceType = serviceType;
        mConnection = new DownloadServiceConnection(this);
    }

    /** Creates the manager once per application (later calls keep it) and binds the service. */
    public static synchronized void init(Context context, ServiceType serviceType) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance != null && sInstance.mContext == app) {
            return;
        }
        sInstance = new DownloadManager(context, serviceType);
        Constants.initConstants(sInstance.mContext);
        FlowManager.init(new FlowConfig.Builder(sInstance.mContext).build());
        FlowManager.initModule(HyDlGeneratedDatabaseHolder.class);
        sInstance.bindService(sInstance.mContext);
    }

    public static DownloadManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("DownloadManager.init has not been called");
        }
        return sInstance;
    }

    void bindService(Context context) {
        Class<?> service = mServiceType == ServiceType.REMOTE ? RemoteDownloadService.class : LocalDownloadService.class;
        context.bindService(new Intent(context, service), mConnection, Context.BIND_AUTO_CREATE);
    }

    synchronized void registerDownloadEventReceiver() {
        if (mEventReceiver == null) {
            mEventReceiver = new DownloadEventReceiver(this);
            mEventReceiver.registerDownloadEvent(mContext);
        }
    }

    /** True once the service is connected. */
    public boolean isRunning() {
        return mBound;
    }

    private static List<Long> singleton(long id) {
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        return ids;
    }

    @Override
    public ServiceType getServiceType() {
        return mServiceType;
    }

    @Override
    public boolean setRootDownloadDirectory(String rootDownloadDirectory) {
        mRootDownloadDirectory = rootDownloadDirectory;
        mDownloadService.setRootDownloadDirectory(rootDownloadDirectory);
        return true;
    }

    @Override
    public String getRootDownloadDirectory() {
        return mRootDownloadDirectory != null ? mRootDownloadDirectory : new ServicePrefCache(mContext).getRootDir();
    }

    @Override
    public void setAnalyzeDNS(boolean analyzeDNS) {
        mAnalyzeDNS = analyzeDNS;
        mDownloadService.setAnalyzeDNS(analyzeDNS);
    }

    @Override
    public boolean isAnalyzeDNS() {
        return mAnalyzeDNS;
    }

    @Override
    public void setRepositoryHandler(String repositoryType, AbsRepositoryHandler repositoryHandler) {
        mHandlerMap.put(repositoryType, repositoryHandler);
        mDownloadService.setRepositoryHandler(repositoryType, repositoryHandler);
    }

    @Override
    public void setDefaultRepositoryHandler(AbsRepositoryHandler repositoryHandler) {
        mDefaultRepositoryHandler = repositoryHandler;
        mDownloadService.setDefaultRepositoryHandler(repositoryHandler);
    }

    @Override
    public boolean hasRepositoryHandler(String repositoryType) {
        return mHandlerMap.get(repositoryType) != null || mDownloadService.hasRepositoryHandler(repositoryType);
    }

    @Override
    public void addDownloadThreadFactory(DownloadThreadFactory factory) {
        mDownloadThreadFactoryMap.put(factory.getKey(), factory);
        mDownloadService.addDownloadThreadFactory(factory);
    }

    @Override
    public DownloadThreadFactory getDownloadThreadFactory(String key) {
        return mDownloadThreadFactoryMap.get(key);
    }

    /** Stores the task (or finds its duplicate), tells the service, and starts it unless asked not to. */
    @Override
    public DownloadTask add(TaskCreator taskCreator) {
        DownloadTask task = taskCreator.create();
        mDownloadService.add(task.getTaskId());
        if (taskCreator.isStartDirectly()) {
            start(task.getTaskId());
        }
        return task;
    }

    @Override
    public void start(long downloadId) {
        start(singleton(downloadId));
    }

    @Override
    public void start(List<Long> downloadIds) {
        mDownloadService.start(ConvertTypeUtil.convertType(downloadIds));
    }

    @Override
    public void startRightNow(long downloadId) {
        startRightNow(singleton(downloadId));
    }

    @Override
    public void startRightNow(List<Long> downloadIds) {
        mDownloadService.startRightNow(ConvertTypeUtil.convertType(downloadIds));
    }

    @Override
    public void pause(long downloadId) {
        pause(singleton(downloadId));
    }

    @Override
    public void pause(List<Long> downloadIds) {
        mDownloadService.pause(ConvertTypeUtil.convertType(downloadIds));
    }

    @Override
    public void pauseAll() {
        mDownloadService.pauseAll();
    }

    @Override
    public void reDownload(long downloadId) {
        reDownload(singleton(downloadId));
    }

    @Override
    public void reDownload(List<Long> downloadIds) {
        mDownloadService.reDownload(ConvertTypeUtil.convertType(downloadIds));
    }

    @Override
    public void delete(long downloadId, boolean withFile) {
        delete(singleton(downloadId), withFile);
    }

    @Override
    public void delete(List<Long> downloadIds, boolean withFile) {
        mDownloadService.delete(ConvertTypeUtil.convertType(downloadIds), withFile);
    }

    @Override
    public DownloadTask getDownloadTask(long downloadId) {
        return DownloadTaskDao.getTask(downloadId);
    }

    /** The tasks whose extraData equals the filter (all tasks for null). */
    @Override
    public List<DownloadTask> getDownloadTasks(String status) {
        return DownloadTaskDao.getTasks(status);
    }

    @Override
    public int getWaitingCount() {
        return mDownloadService.getWaitingCount();
    }

    @Override
    public int getDownloadingCount() {
        return mDownloadService.getDownloadingCount();
    }

    @Override
    public Async async() {
        return new Async();
    }

    @Override
    public void addDownloadListener(DownloadListener downloadListener) {
        if (downloadListener != null && !mDownloadListeners.contains(downloadListener)) {
            mDownloadListeners.add(downloadListener);
        }
    }

    @Override
    public void removeDownloadListener(DownloadListener downloadListener) {
        mDownloadListeners.remove(downloadListener);
    }

    @Override
    public void addServiceListener(ServiceListener serviceListener) {
        mServiceListeners.add(new WeakReference<>(serviceListener));
    }

    @Override
    public void removeServiceListener(ServiceListener serviceListener) {
        for (WeakReference<ServiceListener> reference : mServiceListeners) {
            if (reference.get() == null || reference.get() == serviceListener) {
                mServiceListeners.remove(reference);
            }
        }
    }

    @Override
    public void setMaxDownloadThreadCount(int maxDownloadThreadCount) {
        mMaxDownloadThreadCount = maxDownloadThreadCount;
        mDownloadService.setMaxDownloadThreadCount(maxDownloadThreadCount);
    }

    @Override
    public void setDownloadOnlyWifi(boolean downloadOnlyWifi) {
        mDownloadOnlyWifi = downloadOnlyWifi;
        mDownloadService.setDownloadOnlyWifi(downloadOnlyWifi);
    }

    @Override
    public boolean isDownloadOnlyWifi() {
        return mDownloadOnlyWifi;
    }

    @Override
    public void setPauseOnNetworkChange(boolean pauseOnNetworkChanged) {
        mPauseOnNetworkChanged = pauseOnNetworkChanged;
        mDownloadService.setPauseOnNetworkChange(pauseOnNetworkChanged);
    }

    @Override
    public boolean isPauseOnNetworkChange() {
        return mPauseOnNetworkChanged;
    }

    @Override
    public void addWhiteList(long downloadId) {
        addWhiteList(singleton(downloadId));
    }

    @Override
    public void addWhiteList(@NonNull List<Long> downloadIds) {
        mDownloadService.addWhiteList(ConvertTypeUtil.convertType(downloadIds));
    }

    @Override
    public void removeWhiteList(long downloadId) {
        removeWhiteList(singleton(downloadId));
    }

    @Override
    public void removeWhiteList(@NonNull List<Long> downloadIds) {
        mDownloadService.removeWhiteList(ConvertTypeUtil.convertType(downloadIds));
    }

    @Override
    public void clearWhiteList() {
        mDownloadService.clearWhiteList();
    }

    @Override
    public boolean isInWhiteList(long downloadId) {
        return mDownloadService.isInWhiteList(downloadId);
    }

    @Override
    public void setLogger(ILogger logger) {
        mLogger = logger;
        Logger.init(logger);
        mDownloadService.setLogger(logger);
    }

    /** Cut-in-line mode: a started task goes before the waiting ones. */
    @Override
    public void setCutInLineMode(boolean isWJump) {
        new ServicePrefCache(mContext).setCutInLineMode(isWJump);
        mDownloadService.setCutInLineMode(isWJump);
    }

    @Override
    public boolean isCutInLineMode() {
        return new ServicePrefCache(mContext).isCutInLineMode();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /** Stops the service and forgets it; the manager keeps its settings. */
    @Override
    public void finish() {
        mDownloadService.finish(true);
        new ServicePrefCache(mContext).setFinished(true);
        if (mBound) {
            mContext.unbindService(mConnection);
        }
        mBound = false;
        mDownloadService = new InvalidDownloadServiceProxy();
    }

    @Override
    public String getBroadcastActionFilter() {
        return mDownloadService.getBroadcastActionFilter();
    }

    /** Passes a service event to the download listeners. */
    @Override
    public void onDownloadEvent(Bundle data) {
        long id = EventDispatcher.getTaskId(data);
        for (DownloadListener listener : mDownloadListeners) {
            if (EventDispatcher.isAdd(data)) {
                listener.onAdd(id);
            } else if (EventDispatcher.isStart(data)) {
                listener.onStart(id, EventDispatcher.getTaskProgress(data));
            } else if (EventDispatcher.isPrepared(data)) {
                listener.onPrepared(id);
            } else if (EventDispatcher.isProgress(data)) {
                listener.onProgress(id, EventDispatcher.getTaskProgress(data));
                listener.onSpeed(id, EventDispatcher.getTaskSpeed(data));
            } else if (EventDispatcher.isPause(data)) {
                listener.onPause(id, EventDispatcher.getPauseStatus(data));
            } else if (EventDispatcher.isCompleted(data)) {
                listener.onComplete(id);
            } else if (EventDispatcher.isError(data)) {
                listener.onError(id, new ErrorType(EventDispatcher.getErrorMessage(data)));
            } else if (EventDispatcher.isWait(data)) {
                listener.onWait(id);
            } else if (EventDispatcher.isDeleted(data)) {
                listener.onDeleted(id);
            } else if (EventDispatcher.isReDownload(data)) {
                listener.onReDownload(id);
            } else {
                Logger.getLogger().warn(TAG, "unknown download event");
            }
        }
    }
}
