/*
 * Downloads plugin packages and forwards download-manager events to a listener given per download.
 * startDownload waits until the manager's service is running, looks for an existing task with the
 * plugin's validator, and either reports an existing finished file at once or creates a task
 * through startRealDownload. Each created task is stored in mDownloadTaskMap under its task id
 * with its plugin info and listener, and the global callbacks (onPause, onProgress, onComplete,
 * onError) look the listener up there. cancelDownloadTask and delete scan the same map for entries
 * whose plugin info equals the argument.
 */
package com.nd.sdp.replugin.host.wrapper.internal.download;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.ErrorType;
import com.nd.sdp.ele.android.download.core.ServiceListener;
import com.nd.sdp.ele.android.download.core.TaskCreator;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.download.bean.PluginDownloadTask;
import com.nd.sdp.replugin.host.wrapper.internal.download.callback.IPluginDownloaListener;
import com.nd.sdp.replugin.host.wrapper.internal.download.callback.IPluginDownloadCallback;
import com.nd.sdp.replugin.host.wrapper.internal.download.strategy.TaskDuplicateChecker;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

/**
 * Title 下载插件<br>
 */
public class NDPluginDownloadService implements IPluginDownloadCallback, IDownloadService {
    /**
     * Task id to the plugin info and listener of each download started here; startRealDownload is
     * the only writer, and the callbacks read it, with the concurrent map needing no extra locking
     * for this.
     */
    private ConcurrentHashMap<Long, PluginDownloadTask> mDownloadTaskMap = new ConcurrentHashMap<>();
    /**
     * Backend for all task operations, fixed to DownloadCapacity.Instance.
     */
    private IPluginDownloadCapacity downloadManager = DownloadCapacity.Instance;
    /**
     * Registers this object as a global listener, so it receives events for every task in the
     * manager; tasks not started here have no map entry, and the lookups skip them.
     */
    @Inject
    public NDPluginDownloadService(Context context) {
        downloadManager.init(context);
        downloadManager.addGlobalListener(this);
        downloadManager.setDownloadOnlyWifi(false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 通过taskId得到插件下载的监听
     * @param taskId
     * @return
     */
    private IPluginDownloaListener getListenerByValidator(long taskId) {
        // Returns null both for unknown ids and for entries that hold no listener; every caller
        // skips the callback in either case.
        PluginDownloadTask pluginDownloadTask = mDownloadTaskMap.get(taskId);
        if (pluginDownloadTask == null) {
            return null;
        }
        return pluginDownloadTask.getDownloadAndInstallListener();
    }

    @Override
    public void onAdd(long taskId) {
        // do nothing
    }

    @Override
    public void onStart(long taskId, int state) {
        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "NDPluginDownloadService onStart " + taskId);
    }

    @Override
    public void onPrepared(long taskId) {
        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "NDPluginDownloadService onPrepared taskId is " + taskId);
    }

    @Override
    public void onPause(long taskId, DownloadStatus downloadStatus) {
        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "NDPluginDownloadService onPause taskId is " + taskId + " ,DownloadStatus is " + downloadStatus);
        IPluginDownloaListener listener = getListenerByValidator(taskId);
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void onProgress(long taskId, int progress) {
        LogX.logDebug("TAG_REPLUGIN_WRAPPER", "NDPluginDownloadService onProgress taskId is " + taskId + " ,progress is " + progress);
        IPluginDownloaListener listener = getListenerByValidator(taskId);
        if (listener !=  null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onComplete(long taskId) {
        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "NDPluginDownloadService onComplete taskId is " + taskId);
        PluginDownloadTask pluginDownloadTask = mDownloadTaskMap.get(taskId);
        DownloadTask taskById = downloadManager.getTaskById(taskId);
        // The path is the local path of the task's first resource, or an empty string when the
        // task has none.
        String destUrl = getTaskDestFilePath(taskById);
        // Tasks not started through this service, or stored without a listener, end here with no
        // callback.
        if (pluginDownloadTask == null || pluginDownloadTask.getDownloadAndInstallListener() == null) {
            return;
        }
        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "continueInstallPlugin local path is " + destUrl);
        // The listener receives only the local file path, not the task itself.
        pluginDownloadTask.getDownloadAndInstallListener().onComplete(destUrl);
    }

    @Override
    public void onError(long taskId, ErrorType errorType) {
        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "NDPluginDownloadService onError taskId is " + taskId + " ,errorType is " + errorType);
        IPluginDownloaListener listener = getListenerByValidator(taskId);
        if (listener != null) {
            listener.onError(errorType);
        }
    }

    @Override
    public void onWait(long taskId) {
        LogX.logDebug("TAG_REPLUGIN_WRAPPER", "NDPluginDownloadService onWait taskId is " + taskId);
    }


    @Override
    public void onSpeed(long taskId, long speed) {
        LogX.logDebug("TAG_REPLUGIN_WRAPPER", "NDPluginDownloadService onSpeed taskId is " + taskId + " ,speed is " + speed);
    }

    @Override
    public void onDeleted(long taskId) {
        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "NDPluginDownloadService onDeleted taskId is " + taskId);
    }

    @Override
    public void onReDownload(long taskId) {
        LogX.logDebug("TAG_REPLUGIN_WRAPPER", "NDPluginDownloadService onReDownload taskId is " + taskId);
    }

    /**
     * 真正的进行下载
     * @param info
     * @param listener
     * @param isRedownload
     */
    private void startRealDownload(NDPluginInfo info, IPluginDownloaListener listener, boolean isRedownload) {
        LogX.logDebug("TAG_REPLUGIN_WRAPPER", "startRealDownload");
        // Builds a task titled with the plugin name, carrying the validator as extra data and one
        // resource whose URL is passed through Uri.decode, so a URL holding %20 is added with a
        // plain space.
        TaskCreator creator = TaskCreator.creator();
        creator.setTitle(info.getName());
        creator.setExtraData(info.getValidator());
        creator.addResource(new DownloadResource.Builder(Uri.decode(info.getUrl())));
        // The task is started explicitly below, after its map entry exists, so the callbacks for
        // that task id can find the listener.
        creator.setStartDirectly(false);
        // The duplicate check is keyed on the validator, the same value startDownload uses to find
        // existing tasks.
        TaskCreator.DuplicateChecker duplicateChecker = new TaskDuplicateChecker(info.getValidator());
        creator.setDuplicateChecker(duplicateChecker);
        DownloadTask task = downloadManager.add(creator);
        LogX.logInfo("TAG_REPLUGIN_WRAPPER", "startRealDownload task id is" + task.getTaskId());
        PluginDownloadTask downloadTask = new PluginDownloadTask(task.getTaskId(), info, listener);
        mDownloadTaskMap.put(task.getTaskId(), downloadTask);
        // isRedownload is true only when startDownload found a completed task whose file is gone;
        // reStart then calls the manager's reDownload instead of start.
        if (isRedownload) {
            downloadManager.reStart(task.getTaskId());
        } else {
            downloadManager.start(task.getTaskId());
        }
        // onStart comes after start or reStart returns and receives the plugin info, not the task
        // id.
        listener.onStart(info);
    }

    @Override
    public void startDownload(NDPluginInfo pluginInfo, IPluginDownloaListener listener) {
        // If the manager's service is not running, a listener is registered and the whole call is
        // retried once the service connects; it removes itself before retrying, so a later
        // connection does not start the download again.
        if (!DownloadManager.getInstance().isRunning()) {
            DownloadManager.getInstance().addServiceListener(new ServiceListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onServiceConnected() {
                    DownloadManager.getInstance().removeServiceListener(this);
                    startDownload(pluginInfo, listener);
                }

                @Override
                public void onServiceDisconnected() {

                }
            });
            // Nothing reaches the listener until the service connects, and a disconnect is
            // ignored.
            return;
        }

        List<DownloadTask> checkResults = DownloadCapacity.checkIsAlreadyInProgress(pluginInfo.getValidator());
        if (checkResults != null && checkResults.size() > 0) {
            LogX.logDebug("TAG_REPLUGIN_WRAPPER", "preloadPluginList ,the task is already began in background");
            DownloadTask task = checkResults.get(0);
            // Cases traced: a completed task whose file exists gives onComplete with that path and
            // no new task; a completed task whose file is gone goes to startRealDownload as a
            // redownload; an unfinished task, or no match at all, goes to startRealDownload
            // normally.
            if (task.isCompleted()) {
                String destUrl = getTaskDestFilePath(task);
                File destApk = new File(destUrl);
                // new File("").exists() is false, so a completed task with no resources also takes
                // the redownload branch.
                if (destApk.exists()) {
                    listener.onComplete(destUrl);
                } else {
                    startRealDownload(pluginInfo, listener, true);
                }
            } else {
                startRealDownload(pluginInfo, listener, false);
            }
        } else {
            LogX.logDebug("TAG_REPLUGIN_WRAPPER", "preloadPluginList ,the task bg check is done");
            startRealDownload(pluginInfo, listener, false);
        }
    }

    @Override
    public void cancelDownloadTask(NDPluginInfo plgInfo) {
        // Every stored entry whose plugin info equals the argument under NDPluginInfo.equals is
        // paused, so repeated starts of one plugin are all cancelled.
        for (PluginDownloadTask pluginDownloadTask : mDownloadTaskMap.values()) {
            NDPluginInfo pluginInfoInTask = pluginDownloadTask.getPluginInfo();
            if (pluginInfoInTask != null && pluginInfoInTask.equals(plgInfo)) {
                downloadManager.cancel(pluginDownloadTask.getTaskId());
            }
        }
    }

    @Override
    public void delete(NDPluginInfo ndPluginInfo) {
        // Same scan as cancelDownloadTask, but each match is deleted through the manager with
        // deleteFile set to true.
        for (PluginDownloadTask pluginDownloadTask : mDownloadTaskMap.values()) {
            NDPluginInfo pluginInfoInTask = pluginDownloadTask.getPluginInfo();
            if (pluginInfoInTask != null && pluginInfoInTask.equals(ndPluginInfo)) {
                downloadManager.delete(pluginDownloadTask.getTaskId(), true);
            }
        }
    }

    /**
     * 通过downloadTask去获取file path
     * @param task
     * @return
     */
    private String getTaskDestFilePath(DownloadTask task) {
        // Only the first resource is read, matching the single resource added in
        // startRealDownload.
        return task.getResources().size() > 0 ? task.getResources().get(0).getLocalPath() : "";
    }
}
