/*
 * Performs a blocking upload that returns the resulting Dentry. The quick path asks the server to
 * reuse content with the same md5 at mRemotePath, and the normal path uploads the local file. Each
 * non-null result from either path passes through an optional IDoAfterTransmit hook before it is
 * returned. The hook, set through setDoAfterTransmit, runs on the caller's thread, and any
 * exception it throws propagates out of the transmit method.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.upload;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import nd.sdp.android.im.transmit_sdk.task.impl.task.AbstractSyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ISyncUploadTask;

/**
 * 上传同步
 */
public class SyncUploadTask extends AbstractSyncTask<Dentry> implements ISyncUploadTask {

    private IDoAfterTransmit<Dentry> mDoAfterTransmit;

    public SyncUploadTask() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Dentry tryQuickTransmit() throws Exception {
        // The remote path is checked before the md5 request; no local path is needed on this path.
        checkRemotePath(true);
        Dentry dentry = CSClient.tryQuickUploadByMd5(mServiceName, mMd5, mRemotePath, mScope, mGetToken,
                mGetSession);
        return doAfterTransmit(dentry);
    }

    @Override
    protected Dentry tryNormalTransmit() throws Exception {
        checkRemotePath(true);
        checkLocalPath();
        Dentry dentry = CSClient.uploadSync(mServiceName, mLocalPath,
                mRemotePath, mTag, mScope, mGetToken, mGetSession);
        return doAfterTransmit(dentry);
    }

    /**
     * A null Dentry skips the hook and is returned as null. A hook exception aborts the call, even
     * though the upload itself already succeeded.
     */
    private Dentry doAfterTransmit(Dentry dentry) throws Exception{
        if (null != dentry && null != mDoAfterTransmit) {
            mDoAfterTransmit.doAfterTransmit(dentry);
        }
        return dentry;
    }

    public void setDoAfterTransmit(IDoAfterTransmit<Dentry> doAfterTransmit) {
        mDoAfterTransmit = doAfterTransmit;
    }
}
