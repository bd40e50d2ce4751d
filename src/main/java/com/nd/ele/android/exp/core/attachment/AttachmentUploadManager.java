/*
 * Runs attachment file uploads through CSClient and mirrors each upload's state and percent into
 * AttachmentUploadTaskDataManager, keyed by the task's dentry id. createUploadTaskSync prepares an
 * UploadTaskInfo first: it builds a timestamped remote path, fetches an upload token synchronously
 * and reads the dentry id from that token. putTask then starts the upload with that token and
 * returns CSClient's task id, which pause and stop later look up through the data manager. A
 * single shared instance holds the progress listeners until their upload reaches an outcome, and
 * clear resets both the listeners and the instance.
 */
package com.nd.ele.android.exp.core.attachment;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.data.model.CsUploadParam;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CS文件上传管理类
 */

public class AttachmentUploadManager {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AttachmentUploadManager mInstance = null;
    private static final String TAG = AttachmentUploadManager.class.getSimpleName();

    private AttachmentUploadManager() {
    }

    /**
     * The lock is taken only while no instance exists; the second null check stops two threads
     * that both passed the first check from each creating one.
     */
    public static AttachmentUploadManager getInstance() {
        if (mInstance == null) {
            synchronized (AttachmentUploadManager.class) {
                if (mInstance == null) {
                    mInstance = new AttachmentUploadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Keeps a strong reference to every listener passed to CSClient. Entries are removed when their
     * upload succeeds, fails or stops, and in clear().
     */
    private List<IUploadProcessListener> mListener = Collections.synchronizedList(new ArrayList<IUploadProcessListener>());

    /**
     * Returns an empty string and starts nothing when the task, its CsUploadParam or the local
     * file is missing; only the missing-file case shows a toast. Otherwise it returns the task id
     * from CSClient.uploadByUploadToken.
     */
    public String putTask(final UploadTaskInfo uploadTaskInfo) {
        String taskId = "";
        if (uploadTaskInfo == null) {
            return taskId;
        }

        CsUploadParam csUploadParam = uploadTaskInfo.getCsUploadParam();
        if (csUploadParam == null) {
            return taskId;
        }
        String path = uploadTaskInfo.getLocalPath();

        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.showShort(R.string.ele_exp_core_file_not_exist);
            return taskId;
        }

        // The state is set to uploading before CSClient is called, so it reads as uploading even
        // before the first progress callback.
        AttachmentUploadTaskDataManager.getInstance().setTaskState(uploadTaskInfo.getDentryId(), UploadTaskInfo.STATUS_UPLOADING);

        IUploadProcessListener listener = new IUploadProcessListener() {
            @Override
            public void onNotifyProgress(String taskId, long transferred, long total, float speed) {
                // 100 * transferred is computed in long arithmetic before dividing, which keeps
                // whole percents. For example, 512 of 2048 gives 25.
                int percent = (int) (100 * transferred / total);
                AttachmentUploadTaskDataManager.getInstance().setTaskPercent(uploadTaskInfo.getDentryId(), percent);
                ExpLog.d(TAG, "onNotifyProgress: taskId: " + taskId + "; percent: " + percent);
            }

            @Override
            public void onNotifySuccess(String taskId, Dentry dentry) {
                try {
                    Log.d("uploader", "onNotifySuccess: " + ObjectMapperUtils.getMapperInstance().writeValueAsString(dentry));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                // Success forces the percent to 100 before the state changes, so the stored
                // percent is 100 for every finished task regardless of the last progress callback.
                AttachmentUploadTaskDataManager.getInstance().setTaskPercent(uploadTaskInfo.getDentryId(), 100);
                AttachmentUploadTaskDataManager.getInstance().setTaskState(uploadTaskInfo.getDentryId(), UploadTaskInfo.STATUS_SUCCESS);
                mListener.remove(this);
                ExpLog.d(TAG, "onNotifySuccess: taskId: " + taskId);
            }

            @Override
            public void onNotifyFail(String taskId, Exception e) {
                ExpLog.d(TAG, "onNotifyFail: taskId: " + taskId + "; Exception: " + e.getMessage());
                // A pause keeps the listener in mListener; a stop or any other exception removes
                // it after recording STATUS_STOP or STATUS_FAIL.
                if (e instanceof TaskPauseException) {
                    AttachmentUploadTaskDataManager.getInstance().setTaskState(uploadTaskInfo.getDentryId(), UploadTaskInfo.STATUS_PAUSE);
                } else if (e instanceof TaskStopException) {
                    AttachmentUploadTaskDataManager.getInstance().setTaskState(uploadTaskInfo.getDentryId(), UploadTaskInfo.STATUS_STOP);
                    mListener.remove(this);
                } else {
                    AttachmentUploadTaskDataManager.getInstance().setTaskState(uploadTaskInfo.getDentryId(), UploadTaskInfo.STATUS_FAIL);
                    mListener.remove(this);
                }
            }
        };
        // The listener is added to the list before the upload call, so it is already held when
        // CSClient begins sending callbacks.
        mListener.add(listener);
        // CS上传
        taskId = CSClient.uploadByUploadToken(csUploadParam.getServiceName(), uploadTaskInfo.getUploadToken(), uploadTaskInfo.getLocalPath(),
                uploadTaskInfo.getRemoteDstPath(), "", 1, listener, null, csUploadParam, null);
        return taskId;
    }

    /**
     * Looks the task up by dentry id, pauses its stored CSClient task id and sets the pause state
     * at once, without waiting for the listener. An unknown dentry id does nothing.
     */
    public void pause (String dentryId) {
       UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(dentryId);
        if(uploadTaskInfo != null) {
            CSClient.pause(uploadTaskInfo.getTaskId());
            AttachmentUploadTaskDataManager.getInstance().setTaskState(dentryId, UploadTaskInfo.STATUS_PAUSE);
        }
    }

    /**
     * Works like pause, but calls CSClient.stop and records STATUS_STOP; an unknown dentry id does
     * nothing.
     */
    public void stop(String dentryId) {
        UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(dentryId);
        if(uploadTaskInfo != null) {
            CSClient.stop(uploadTaskInfo.getTaskId());
            AttachmentUploadTaskDataManager.getInstance().setTaskState(dentryId, UploadTaskInfo.STATUS_STOP);
        }
    }

    /**
     * Blocks on CSClient.createUploadTokenSync and passes on anything it throws. The task it
     * returns is not registered or started here.
     */
    public UploadTaskInfo createUploadTaskSync(CsUploadParam csUploadParam, String localPath,
                                               String userId, String userPaperAnswerId, String questionId, String sessionId) throws Exception {
        UploadTaskInfo uploadTaskInfo = new UploadTaskInfo();
        uploadTaskInfo.setCsUploadParam(csUploadParam);
        uploadTaskInfo.setLocalPath(localPath);
        uploadTaskInfo.setUserId(userId);
        uploadTaskInfo.setUserPaperAnswerId(userPaperAnswerId);
        uploadTaskInfo.setQuestionId(questionId);
        uploadTaskInfo.setCreateTime(System.currentTimeMillis());
        uploadTaskInfo.setAttachmentUploadProgressReportInterval(ExpCacheManager.getInstance().getAttachmentUploadProgressReportInterval());
        int index = localPath.lastIndexOf("/");
        String fileName = localPath.substring(index + 1);
        // The remote path is the param's path, a separator, the current millis, "_" and the file
        // name. For example, path "/p", millis 123 and file "a.jpg" give "/p/123_a.jpg".
        String remoteDstPath = csUploadParam.getPath() + File.separator + System.currentTimeMillis() + "_" + fileName;
        uploadTaskInfo.setRemoteDstPath(remoteDstPath);

        String uploadToken = CSClient.createUploadTokenSync(csUploadParam.getServiceName(), localPath, remoteDstPath,
                1, null, csUploadParam);
        uploadTaskInfo.setUploadToken(uploadToken);
        JSONObject jsonResult = null;
        try {
            jsonResult = new JSONObject(uploadToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dentry id comes from the token's JSON and is set only when the "dentry_id" key is
        // present. putTask, pause and stop all key task state by this id.
        if (jsonResult.has("dentry_id")) {
            uploadTaskInfo.setDentryId(jsonResult.getString("dentry_id"));
        }
        // The session id is what the adapter groups tasks by and compares to place session
        // headers.
        uploadTaskInfo.setSessionId(sessionId);
        return uploadTaskInfo;
    }

    /**
     * Empties the listener list and drops the singleton, so the next getInstance builds a new one;
     * no CSClient call is made here.
     */
    public void clear() {
        if (mListener != null) {
            mListener.clear();
        }
        mInstance = null;
    }
}
