/*
 * Collects the settings shared by all transfer builders and copies them onto a task in initTask.
 * Paths depend on direction: the upload flag, set by the upload builder's constructor, decides
 * whether fromPath and toPath fill the local or the remote path. That flag must therefore be set
 * before any path setter runs. Setters return the builder cast to its interface for chaining, and
 * nothing is checked until initTask, which rejects an empty service name.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.builder;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;

import nd.sdp.android.im.transmit_sdk.task.impl.task.TransmitTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.ICommonTaskBuilder;

public abstract class CommonTaskBuilder<R> implements ICommonTaskBuilder<R> {
    /**
     * Only the upload builder constructor sets this; false means download direction.
     */
    protected boolean mIsUpload = false;
    private String mLocalPath;
    private String mRemotePath;

    protected String mDentryId;
    protected String mServiceName;

    protected IGetSession mSession;
    protected IGetToken mToken;

    private String mMd5;
    private String mTag;

    protected Context mContext;

    public CommonTaskBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public ICommonTaskBuilder<R> fromPath(String pPath) {
        // For an upload the source is local, for a download it is remote; for example, an upload's
        // fromPath("/sdcard/a.jpg") fills mLocalPath.
        if (mIsUpload) {
            mLocalPath = pPath;
        } else {
            mRemotePath = pPath;
        }
        return (ICommonTaskBuilder<R>) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ICommonTaskBuilder<R> toPath(String pPath) {
        if (mIsUpload) {
            mRemotePath = pPath;
        } else {
            mLocalPath = pPath;
        }
        return (ICommonTaskBuilder<R>) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ICommonTaskBuilder<R> getTokenBy(IGetToken pToken) {
        mToken = pToken;
        return (ICommonTaskBuilder<R>) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ICommonTaskBuilder<R> getSessionBy(IGetSession pSession) {
        mSession = pSession;
        return (ICommonTaskBuilder<R>) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ICommonTaskBuilder<R> groupBy(String pTag) {
        mTag = pTag;
        return (ICommonTaskBuilder<R>) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ICommonTaskBuilder<R> quickTransmitBy(String pMd5) {
        mMd5 = pMd5;
        return (ICommonTaskBuilder<R>) this;
    }

    /**
     * Build methods call this before prepareTransmitInfo, so whatever that step reads is already
     * set. It throws IllegalArgumentException for a null or empty service name before copying any
     * field.
     */
    void initTask(TransmitTask pTask) {
        if (TextUtils.isEmpty(mServiceName)) {
            throw new IllegalArgumentException("service name can't be empty");
        }

        pTask.setLocalPath(mLocalPath);
        pTask.setRemotePath(mRemotePath);
        pTask.setSession(mSession);
        pTask.setToken(mToken);
        pTask.setServiceName(mServiceName);
        pTask.setDentryId(mDentryId);
        pTask.setMd5(mMd5);
        pTask.setTag(mTag);
        // Stays null unless a build(Context) overload was used.
        pTask.setContext(mContext);

    }
}
