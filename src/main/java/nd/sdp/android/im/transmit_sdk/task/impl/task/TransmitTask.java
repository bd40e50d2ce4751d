/*
 * Base for every transmit task, holding the settings a caller supplies through setters before
 * submit: auth callbacks, paths, dentry id, scope, size, service name, tag and MD5. It also checks
 * paths and makes upload remote paths start with the service folder.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.ITransmitTask;

public abstract class TransmitTask<T> implements ITransmitTask<T> {

    protected IGetToken mGetToken;
    protected IGetSession mGetSession;
    protected String mDentryId;
    protected String mLocalPath;
    protected String mRemotePath;
    protected int mScope;
    protected Context mContext;
    protected int mSize;
    protected String mServiceName;
    protected String mTag;
    protected String mMd5;

    public TransmitTask() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setServiceName(String name) {
        mServiceName = name;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public void setRemotePath(String remotePath) {
        mRemotePath = remotePath;
    }

    public void setDentryId(String dentryId) {
        mDentryId = dentryId;
    }

    public void setScope(int scope) {
        mScope = scope;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setToken(IGetToken iGetToken) {
        mGetToken = iGetToken;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void setMd5(String md5) {
        this.mMd5 = md5;
    }

    public void setSession(IGetSession iGetSession) {
        mGetSession = iGetSession;
    }

    /**
     * Keeps the application context rather than the given one, so the task does not hold a
     * shorter-lived context; null leaves the earlier value.
     */
    public void setContext(Context ctx) {
        if (ctx != null) {
            mContext = ctx.getApplicationContext();
        }
    }

    /**
     * Throws IllegalArgumentException when no local path is set.
     */
    protected void checkLocalPath() {
        if (TextUtils.isEmpty(mLocalPath)) {
            throw new IllegalArgumentException("local path can't be empty when upload");
        }
    }

    /**
     * An empty path always throws. For uploads, the path is rewritten to start with "/" plus the
     * service name; for service "im": "/im/a" stays the same, "/a" becomes "/im/a", "im/a" becomes
     * "/im/a", and "a" becomes "/im/a". Downloads only get the empty check.
     */
    protected void checkRemotePath(boolean isUpload) {
        if (TextUtils.isEmpty(mRemotePath)) {
            throw new IllegalArgumentException("remote path can't be empty");
        }
        if (isUpload) {
            String remotePath = mRemotePath;
            String strTmp = "/" + mServiceName;
            if (remotePath.startsWith("/")) {
                // The first folder must equal the service name: "/imx" does not match service
                // "im".
                if (!remotePath.equals(strTmp) && !remotePath.startsWith(strTmp + "/")) {
                    remotePath = strTmp + mRemotePath;
                }
            } else {
                if (!remotePath.equals(mServiceName) && !remotePath.startsWith(mServiceName + "/")) {
                    remotePath = strTmp + "/" + remotePath;
                } else {
                    remotePath = "/" + remotePath;
                }
            }
            mRemotePath = remotePath;
        }
    }

}
