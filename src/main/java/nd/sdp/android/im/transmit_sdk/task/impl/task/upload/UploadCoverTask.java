/*
 * Performs an asynchronous upload that overwrites an existing dentry, identified by mDentryId,
 * with the file at mLocalPath. It reuses the listener and success handling of UploadTask,
 * including the post-upload hook in doAfterSuccess. It disables the md5 quick path and keys the
 * task id on the dentry id.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.upload;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.util.UUID;

/**
 * 异步上传覆盖信息
 */
public class UploadCoverTask extends UploadTask{
    public UploadCoverTask() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Dentry tryQuickTransmit() throws Exception {
        // Always returning null skips the md5 shortcut, so every cover upload sends the file.
        return null;
    }

    @Override
    protected void tryNormalTransmit() throws Exception {
        checkLocalPath();
        CSClient.uploadCover(mServiceName, mLocalPath,
                UUID.fromString(mDentryId), mTag, mScope, mListener, mGetToken, mGetSession);
    }

    @Override
    public String getTaskId() {
        checkLocalPath();
        // Unlike UploadTask, no "||md5" suffix is added, so the id depends only on the dentry id
        // and the local path.
        return mGenerator.generate(mDentryId, mLocalPath, false);
    }
}
