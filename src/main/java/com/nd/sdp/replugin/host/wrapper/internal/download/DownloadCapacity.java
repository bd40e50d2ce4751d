/*
 * A single-instance enum adapter that maps the IPluginDownloadCapacity operations onto the shared
 * DownloadManager singleton. init hands the Context to DownloadManager.init with a local service
 * type and turns the Wi-Fi-only restriction off. Every other method reaches the manager through
 * getInstance(). Lookups by validator go through the static checkIsAlreadyInProgress, which
 * checkIsAlreadyIsComplete reuses.
 */
package com.nd.sdp.replugin.host.wrapper.internal.download;

import android.content.Context;

import com.nd.sdp.ele.android.download.core.DownloadListener;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.TaskCreator;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public enum  DownloadCapacity implements IPluginDownloadCapacity {
    /**
     * The sole instance; NDPluginDownloadService uses it as its download backend.
     */
    Instance;

    DownloadCapacity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public DownloadTask add(TaskCreator taskCreator) {
        return DownloadManager.getInstance().add(taskCreator);
    }

    @Override
    public void start(long taskId) {
        DownloadManager.getInstance().start(taskId);

    }

    @Override
    public void reStart(long taskId) {
        // reStart maps to the manager's reDownload, not to start.
        DownloadManager.getInstance().reDownload(taskId);
    }

    @Override
    public void delete(long taskId, boolean deleteFile) {
        DownloadManager.getInstance().delete(taskId, deleteFile);
    }

    @Override
    public void init(Context context) {
        // The local service type is chosen here, and Wi-Fi-only is switched off right after, so
        // downloads are not held back to Wi-Fi networks.
        DownloadManager.init(context, ServiceType.LOCAL);
        DownloadManager.getInstance().setDownloadOnlyWifi(false);
    }

    @Override
    public void addGlobalListener(DownloadListener listener) {
        DownloadManager.getInstance().addDownloadListener(listener);
    }

    @Override
    public boolean checkIsAlreadyIsComplete(String validator) {
        // Only the first task matching the validator is examined: with several matches the result
        // is true only when that first one is completed, and a null or empty list gives false.
        List<DownloadTask> checkResults = checkIsAlreadyInProgress(validator);
        if (checkResults != null && checkResults.size() > 0) {
            DownloadTask task = checkResults.get(0);
            if (task.isCompleted()) {
                return true;
            }
        }

        return  false;
    }

    @Override
    public void cancel(long id) {
        // cancel maps to the manager's pause and does not call delete.
        DownloadManager.getInstance().pause(id);
    }

    @Override
    public DownloadTask getTaskById(long id) {
        return DownloadManager.getInstance().getDownloadTask(id);
    }

    @Override
    public void setDownloadOnlyWifi(boolean result) {
        DownloadManager.getInstance().setDownloadOnlyWifi(result);
    }

    public static List<DownloadTask> checkIsAlreadyInProgress(String validator) {
        // Static, so callers can use it without the enum instance; the result may be null, which
        // both callers check before reading it.
        return DownloadManager.getInstance().getDownloadTasks(validator);
    }
}
