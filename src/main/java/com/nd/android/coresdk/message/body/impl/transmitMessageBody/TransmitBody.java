/*
 * Abstract base for bodies whose file must be uploaded before the message is sent. upload stores
 * the callback, reports success at once if the file was already uploaded, and otherwise hands the
 * upload file to an uploader, creating a DefaultUploader for the message's conversation if none
 * was set. The body registers itself as the uploader's listener: onStart records the upload task
 * id and marks the message's status, onSuccess writes the "upload" extension and forwards the
 * result, and onFail forwards the error. The listener methods cast mCallBack to
 * TransmitMessageSender.UploadCallBack, so upload must be called with such a callback first.
 * addExtIfNeed reads the "upload" extension back to decide whether the upload already happened.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.BaseXmlBody;
import com.nd.android.coresdk.message.body.interfaces.IUploadBody;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.impl.TransmitMessageSender;
import com.nd.android.coresdk.message.upload.DefaultUploader;
import com.nd.android.coresdk.message.upload.IUploadListener;
import com.nd.android.coresdk.message.upload.IUploader;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 文件上传消息基类.使用时，重写<code>getUploadFile()</code>方法，返回上传信息。
 */
@Keep
public abstract class TransmitBody extends BaseXmlBody implements IUploadBody, IUploadListener {
    /**
     * Set by upload and used by every listener callback; marked transient, so it is excluded from
     * Java serialization.
     */
    protected transient IUploadCallback mCallBack;
    private transient IUploader mUpLoader;
    /**
     * Only addExtIfNeed sets this, from the message's "upload" extension; onSuccess writes that
     * extension but does not change the field.
     */
    private boolean mIsUploadSuccess = false;

    public TransmitBody() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setUploader(IUploader uploader) {
        mUpLoader = uploader;
    }

    @Override
    public void upload(@NonNull IUploadCallback callback) {
        this.mCallBack = callback;
        // Passes null because no new file was uploaded.
        if (isUploadSuccess()) {//已上传成功则不再上传
            mCallBack.onSuccess(null);
        } else {
            IFile fileInfo = getUploadFile();
            if (fileInfo == null) {
                mCallBack.onFail(fileInfo, new Throwable("can't get upload file"));
                return;
            }
            initUploader(callback);
            // initUploader must run first, so the uploader exists and this body is registered as
            // its listener.
            mUpLoader.upload(fileInfo);
        }
    }

    private void initUploader(@NonNull IUploadCallback callback) {
        // The uploader is created lazily and keyed by the conversation id of the message behind
        // the callback; registration repeats on every upload call.
        if (mUpLoader == null) {
            mUpLoader = new DefaultUploader(((TransmitMessageSender.UploadCallBack) callback).getMessage().getConversationId());
        }
        mUpLoader.registerUploadListener(this);
    }

    /**
     * 优先确认是否已经上传成功
     *
     * @return 通过各类标记找到是否已经上传过
     */
    protected boolean isUploadSuccess() {
        return mIsUploadSuccess;
    }

    /**
     * 子类继承有特殊处理，继承此方法返回上传文件
     *
     */
    public abstract IFile getUploadFile();

    @Override
    public void onStart(IFile fileInfo) {
        String uploadId = fileInfo.getUploadId();
        IMMessage message =
                (IMMessage) ((TransmitMessageSender.UploadCallBack) mCallBack).getMessage();
        String uploadIdInMsg = message.getExtValue(FileBody.URI_TASK_ID_UPLOAD);
        // The task id and "upload_biz" extensions are only written when the stored id is missing
        // or different.
        if (TextUtils.isEmpty(uploadIdInMsg) || !uploadIdInMsg.equals(uploadId)) {
            message.addExt(new MessageExtDelayed(FileBody.URI_TASK_ID_UPLOAD, uploadId));
            message.addExt(new MessageExtDelayed("upload_biz", (String) fileInfo.getExt("biz")));
        }
        // Sets status 1 and notifies the message's conversation.
        IMSDKMessageUtils.setStatusAndNotify(1, message, (IMConversationImpl)
                Instance.get(ConversationManager.class).getConversation(message.getConversationId()));
    }

    @Override
    public void onSuccess(IFile fileInfo) {
        IMMessage message =
                (IMMessage) ((TransmitMessageSender.UploadCallBack) mCallBack).getMessage();
        // A conversation that has gone away turns a successful upload into a failure.
        if (Instance.get(ConversationManager.class).getConversation(message.getConversationId()) == null) {
            onFail(fileInfo, new IMCoreException("onSuccess but conversation is null"));
            return;
        }
        FileBody fileBody = (FileBody) fileInfo;
        // With the default of true, one upload finishes the body; a subclass that returns false
        // makes onSuccess call upload again.
        if (isAllUpload()) {
            message.addExt(new MessageExtDelayed("upload", "true"));
            if (mCallBack != null) {
                mCallBack.onSuccess(fileBody);
            }
        } else {
            upload(mCallBack);
        }
    }

    protected boolean isAllUpload() {
        return true;
    }

    @Override
    public void onFail(IFile fileInfo, Throwable exception) {
        // Forwards to the callback given to upload, which must have been set.
        mCallBack.onFail(fileInfo, exception);
    }

    @Override
    public void onProgress(IFile fileInfo, long sentByte, long totalByte, float percente) {

    }

    @Override
    public boolean isNeedAutoResend() {
        // An already uploaded body can always resend; otherwise WiFi must be active, and an upload
        // file must exist and pass isUploadable.
        if (!isUploadSuccess()) {
            if (!PubFunction.isWiFiActive(IMSDKGlobalVariable.getContext())) {
                ChatLog.w("autoResend", "not wifi");
                return false;
            }

            IFile file = getUploadFile();
            if (file == null) {
                ChatLog.w("autoResend", "can't find upload file");
                return false;
            }

            if (!isUploadable(file)) {
                return false;
            }
        }

        return true;
    }

    boolean isUploadable(IFile file) {
        // A known md5 is enough to allow a resend; otherwise the local path must be set and must
        // still exist.
        if (!TextUtils.isEmpty(file.getMd5())) {
            return true;
        }

        String path = file.getPath();
        if (TextUtils.isEmpty(path)) {
            IMLogger.w("autoResend", "no local path");
            return false;
        }

        if (!IMFileUtils.uriExists(IMSDKGlobalVariable.getContext(), path)) {
            IMLogger.w("autoResend", "file not exists");
            return false;
        }
        return true;
    }

    /**
     * 实际的上传文件，默认是要上传的，如果图片需要判断是否要压缩
     *
     */
    public IFile getActualUploadFile() {
        // Defaults to the plain upload file; ImageBody overrides it to pick a compressed or cached
        // file.
        return getUploadFile();
    }

    @Override
    public void addExtIfNeed(IMMessage message) {
        super.addExtIfNeed(message);

        // Any non-empty "upload" value marks the body as uploaded, so upload skips the transfer.
        mIsUploadSuccess = !TextUtils.isEmpty(message.getExtValue("upload"));
    }
}
