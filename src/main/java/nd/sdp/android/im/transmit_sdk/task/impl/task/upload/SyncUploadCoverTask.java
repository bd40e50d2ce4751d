/*
 * Performs a blocking upload that overwrites the content of an existing dentry, identified by
 * mDentryId, with the file at mLocalPath. The md5 quick path is inherited from SyncUploadTask. The
 * normal path returns the Dentry from CSClient.uploadCoverSync directly, without the post-transmit
 * hook that SyncUploadTask applies.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.upload;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.util.UUID;

/**
 * 同步上传覆盖信息
 */
public class SyncUploadCoverTask extends SyncUploadTask{
    public SyncUploadCoverTask() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Dentry tryNormalTransmit() throws Exception {
        checkLocalPath();
        // The target is the existing dentry id, not mRemotePath; a malformed id throws from
        // UUID.fromString first.
        return CSClient.uploadCoverSync(mServiceName,
                mLocalPath, UUID.fromString(mDentryId), mTag, mScope, mGetToken, mGetSession);
    }
}
