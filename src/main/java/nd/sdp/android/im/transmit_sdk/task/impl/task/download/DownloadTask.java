/*
 * Runs an asynchronous download identified by dentry id, with a fast path that first looks up an
 * existing record by md5. The base task calls tryQuickTransmit; if that yields no file,
 * tryNormalTransmit starts CSClient.downloadById. CSClient then reports progress, success and
 * failure through mListener, which forwards them to the base task's onProgress, onSuccess and
 * onFail. mTransmitInfo holds the DownloadTaskInfo that the quick path fills in and that
 * getTaskInfo exposes. Both paths prepare the local target directory through checkLocalPath first.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.download;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.common.TransmitSdkTool;
import nd.sdp.android.im.transmit_sdk.common.bean.BehaviorBean;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.impl.data.DownloadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.impl.task.AbstractAsyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IDownloadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IDownloadTask;

/**
 * 基于id的下载
 */
public class DownloadTask extends AbstractAsyncTask<IDownloadTaskInfo, File> implements IDownloadTask {

    public DownloadTask() {
        // The concrete info object is created here, and getFile later casts mTransmitInfo back to
        // DownloadTaskInfo, so subclasses must keep this type.
        mTransmitInfo = new DownloadTaskInfo();
        mType = TransmitType.DOWNLOAD;
        mBean = new BehaviorBean<IDownloadTaskInfo>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected File tryQuickTransmit() {
        // The local path is checked and its parent directory created before the md5 lookup, even
        // though the lookup itself does not use the path.
        checkLocalPath();

        //按照md5值检查
        TaskInfo taskInfo = TransmitSdkTool.queryByMd5(mMd5);

        // A null return means no record matched mMd5.
        return getFile(taskInfo);
    }

    /**
     * Turns a lookup result into the local file it records; when a record exists, it also copies
     * the record into the task info so the caller sees the same data as for a full download.
     */
    private File getFile(TaskInfo taskInfo) {
        File file;
        if (null == taskInfo) {
            file = null;
        } else {
            ((DownloadTaskInfo) mTransmitInfo).initFromTaskInfo(taskInfo);
            // The returned File is built from the recorded path without checking that the file
            // still exists on disk.
            file = new File(taskInfo.getLocalFilePath());
        }

        return file;
    }

    @Override
    public String getTaskId() {
        checkLocalPath();
        // The id is keyed on the dentry id and the local path, so two downloads of the same dentry
        // to different local files get different ids.
        return mGenerator.generate(mDentryId, mLocalPath, true);
    }

    @Override
    protected void tryNormalTransmit() throws Exception {
        checkLocalPath();
        // UUID.fromString throws IllegalArgumentException on a malformed dentry id and
        // NullPointerException on a null one, so a bad id fails here before any request is made.
        CSClient.downloadById(mServiceName, UUID.fromString(mDentryId), mLocalPath, mTag, mSize, mListener, mGetToken,
                mGetSession);
    }

    @Override
    protected void checkLocalPath() {
        super.checkLocalPath();
        if (!TextUtils.isEmpty(mLocalPath)) {
            // Only the parent directory is created, not the file itself. For "/sdcard/a/b.jpg" the
            // directory "/sdcard/a" is made. A bare name such as "b.jpg" has no parent, so nothing
            // is created.
            File parentFile = new File(mLocalPath).getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                try {
                    // mkdirs reports failure by returning false, and that result is ignored. The
                    // catch only handles exceptions such as a SecurityException, so a directory
                    // that cannot be created surfaces later, when the download writes the file.
                    parentFile.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.w("DownloadTask", "mkdirs error:" + e.getMessage());
                }
            }
        }
    }
    /**
     * This is a field initializer, so it captures this task when the task is constructed. The
     * taskId argument of each callback is ignored, because each listener instance serves exactly
     * one task.
     */
    protected IDownLoadProcessListener mListener = new IDownLoadProcessListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onNotifyProgress(String taskId, long progressRead, long totalRead, float progressPercent) {
            onProgress(progressRead, totalRead, progressPercent);
        }

        @Override
        public void onNotifySuccess(String taskId, File entity) {
            onSuccess(entity);
        }

        @Override
        public void onNotifyFail(String taskId, Exception e) {
            onFail(e);
        }
    };

    @Override
    public BehaviorBean<IDownloadTaskInfo> getBean() {
        return mBean;
    }

    @Override
    public IDownloadTaskInfo getTaskInfo() {
        return mTransmitInfo;
    }
}
