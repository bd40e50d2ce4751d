/*
 * Download variant of the base listener: it reports a finished or failed download to each
 * registered IDownLoadProcessListener and then drops the task from
 * CSDownLoader.mDataProcessListenerMap. Completion clears the task's progress-compensation data;
 * failure clears it only when the task was stopped.
 */
package com.nd.smartcan.content.obj.listener;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.CSDownLoader;
import com.nd.smartcan.content.obj.upload.helper.ProgressCompenstateHelper;

import java.io.File;

/**
 * 下载监听
 */
public class DownloadDataProcessListener extends BaseDataProcessListener {

    public DownloadDataProcessListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Public registration narrows the type to IDownLoadProcessListener, which onNotifyPostExecute
     * relies on when it casts each entry.
     */
    public void addProcessListener(IDownLoadProcessListener listener) {
        super.addProcessListener(listener);
    }

    public void removeProcessListener(IDownLoadProcessListener listener) {
        super.removeProcessListener(listener);
    }

    @Override
    public void onNotifyPostFail(String remotePath, String localFilePath, boolean isDownFile, Exception e) {
        String taskId = keyGenerator.generate(remotePath, localFilePath, isDownFile);

        // Only a stopped task loses its compensation data here; after other errors it stays in
        // ProgressCompenstateHelper.
        if (e instanceof TaskStopException) {
            ProgressCompenstateHelper.getInstance().clear(taskId);
        }

        for (int i = 0; i < listenerList.size(); i++) {
            IProcessListener listener = listenerList.get(i);
            listener.onNotifyFail(taskId, e);
        }

        // Listeners are told first, and the task leaves the downloader's map afterwards.
        if (CSDownLoader.mDataProcessListenerMap.containsKey(taskId)) {
            CSDownLoader.mDataProcessListenerMap.remove(taskId);
        }
    }

    @Override
    public void onNotifyPostExecute(String remotePath, String localFilePath, boolean isDownFile, Object result) {
        String taskId = keyGenerator.generate(remotePath, localFilePath, isDownFile);

        for (int i = 0; i < listenerList.size(); i++) {
            IDownLoadProcessListener listener = (IDownLoadProcessListener) listenerList.get(i);
            // A File result is passed on. A null result counts as success only when the remote and
            // local paths are equal, and the file passed is then null. Any other result notifies
            // no listener.
            if (result instanceof File) {
                listener.onNotifySuccess(taskId, (File) result);
            } else if (result == null && remotePath.equals(localFilePath)){
                listener.onNotifySuccess(taskId, null);
            }
        }
        /**
         * 清理进度补偿相关数据
         */
        if (CSDownLoader.mDataProcessListenerMap.containsKey(taskId)) {
            CSDownLoader.mDataProcessListenerMap.remove(taskId);
        }
        mProgressCompenstateHelper.clear(taskId);
    }
}
