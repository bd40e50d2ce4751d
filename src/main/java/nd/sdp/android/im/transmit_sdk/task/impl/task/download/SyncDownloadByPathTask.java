/*
 * Performs a blocking download by remote path, reusing the md5 quick path and directory
 * preparation of SyncDownloadTask. Only the normal transfer changes: it calls
 * CSClient.downloadByPathSync and returns the downloaded file directly to the caller.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.download;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.CSClient;

import java.io.File;

/**
 * 基于路径的同步下载
 */
public class SyncDownloadByPathTask extends SyncDownloadTask {

    public SyncDownloadByPathTask() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected File tryNormalTransmit() throws Exception {
        // The remote path must pass the check before the blocking call, since the path replaces
        // the dentry id as the download key.
        checkRemotePath(false);
        checkLocalPath();
        return CSClient.downloadByPathSync(mServiceName, mRemotePath, mLocalPath,
                mTag, mSize, mGetToken, mGetSession);
    }
}
