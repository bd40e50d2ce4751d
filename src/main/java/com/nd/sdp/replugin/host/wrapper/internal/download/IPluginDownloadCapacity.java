/*
 * Task-level download operations addressed by numeric task ids or validator strings, implemented
 * by DownloadCapacity. NDPluginDownloadService calls init, addGlobalListener and
 * setDownloadOnlyWifi once when it is built, then add followed by start or reStart for each
 * download.
 */
package com.nd.sdp.replugin.host.wrapper.internal.download;

import android.content.Context;

import com.nd.sdp.ele.android.download.core.DownloadListener;
import com.nd.sdp.ele.android.download.core.TaskCreator;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

public interface IPluginDownloadCapacity {

    DownloadTask add(TaskCreator taskCreator);

    void start(long taskId);

    void reStart(long taskId);

    void delete(long taskId, boolean deleteFile);

    void init(Context context);

    void addGlobalListener(DownloadListener listener);

    boolean checkIsAlreadyIsComplete(String validator);

    void cancel(long id);

    DownloadTask getTaskById(long id);

    void setDownloadOnlyWifi(boolean result);
}
