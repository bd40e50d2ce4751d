/*
 * Upload variant of the base listener: it reports a finished or failed upload to each registered
 * IUploadProcessListener and then drops the task from CSUploader.mDataProcessListenerMap. A result
 * that is not a Dentry becomes a failure callback, and completion clears the task's
 * progress-compensation data.
 */
package com.nd.smartcan.content.obj.listener;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.CSUploader;
import com.nd.smartcan.content.obj.upload.helper.ProgressCompenstateHelper;

public class UploadDataProcessListener extends BaseDataProcessListener {

    private final String TAG = UploadDataProcessListener.class.getSimpleName();

    public UploadDataProcessListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Public registration accepts only IUploadProcessListener, which matches the cast in
     * onNotifyPostExecute.
     */
    public void addProcessListener(IUploadProcessListener listener) {
        super.addProcessListener(listener);
    }

    public void removeProcessListener(IUploadProcessListener listener) {
        super.removeProcessListener(listener);
    }

    @Override
    public void onNotifyPostFail(String remoteDstPath, String localFilePath, boolean isDownFile, Exception e) {
        String taskId = keyGenerator.generate(remoteDstPath, localFilePath, isDownFile);

        // Compensation data is cleared here only for a stopped task; other failures leave it in
        // place.
        if (e instanceof TaskStopException) {
            ProgressCompenstateHelper.getInstance().clear(taskId);
        }
        for (int i = 0; i < listenerList.size(); i++) {
            IProcessListener listener = listenerList.get(i);
            listener.onNotifyFail(taskId, e);
        }
        if (CSUploader.mDataProcessListenerMap.containsKey(taskId)) {
            CSUploader.mDataProcessListenerMap.remove(taskId);
        }
    }

    @Override
    public void onNotifyPostExecute(String remoteDstPath, String localFilePath, boolean isDownFile, Object result) {
        String taskId = keyGenerator.generate(remoteDstPath, localFilePath, isDownFile);

        for (int i = 0; i < listenerList.size(); i++) {
            IUploadProcessListener listener = (IUploadProcessListener) listenerList.get(i);

            // A null or non-Dentry result reaches each listener as onNotifyFail with a generic
            // exception, not as a success.
            if (result != null && result instanceof Dentry) {
                listener.onNotifySuccess(taskId, (Dentry) result);
            } else {
                listener.onNotifyFail(taskId,new Exception("上传失败"));
            }
        }
        /**
         * 清理进度补偿相关数据
         */
        if (CSUploader.mDataProcessListenerMap.containsKey(taskId)) {
            CSUploader.mDataProcessListenerMap.remove(taskId);
        }
        mProgressCompenstateHelper.clear(taskId);
    }


}
