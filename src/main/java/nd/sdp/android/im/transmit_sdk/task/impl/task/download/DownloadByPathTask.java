/*
 * Downloads a file by its remote path instead of by dentry id, reusing the asynchronous machinery,
 * listener and local-directory preparation of DownloadTask and changing only the transfer call and
 * the task id.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.download;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.CSClient;

/**
 * 基于路径的下载
 */
public class DownloadByPathTask extends DownloadTask {

    public DownloadByPathTask() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void tryNormalTransmit() throws Exception {
        // The remote and local paths are checked before the download is queued, because
        // CSClient.downloadByPath receives both directly.
        checkRemotePath(false);
        checkLocalPath();
        CSClient.downloadByPath(mServiceName, mRemotePath, mLocalPath, mTag, mSize, mListener, mGetToken,
                mGetSession);
    }

    @Override
    public String getTaskId() {
        checkRemotePath(false);
        checkLocalPath();
        // The id is keyed on the remote path, where the id-based parent keys on the dentry id.
        return mGenerator.generate(mRemotePath, mLocalPath, true);
    }
}
