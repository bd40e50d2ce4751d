package com.nd.android.coresdkimpl_upload;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.bean.Dentry;

import java.util.UUID;

import nd.sdp.android.im.sdk.fileTransmit.ISession;
import nd.sdp.android.im.sdk.fileTransmit.SessionProvider;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Uploads the files of chat messages (biz "IM_FILE", the IM core's DefaultUploader) to the
 * content service: into the conversation's folder (the session's path) of the IM file service
 * (TransmitConfig), authorised by the conversation's content-service session, skipping the
 * transfer when the service already has a file with the same md5. On success the file gets the
 * dentry id as its src (the message then carries it), and its md5, size and name when unknown.
 * The file's ext "conv" names the conversation.
 */
@Keep
@Service(IUploadProxy.class)
public class CSFileUploader implements IUploadProxy {

    private static final String TAG = "CSFileUploader";
    public static final String BIZ = "IM_FILE";

    @Override
    public String getBiz() {
        return BIZ;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void stop(String uploadId) throws ProxyException {
        IAsyncTask<ITransmitTaskInfo> task = TransmitManager.queryBuilder()
                .byTaskId(uploadId)
                .queryCachedTask();
        if (task != null) {
            task.stop();
        }
    }

    private static ISession sessionOf(String conversationId) throws ProxyException {
        ISession session = SessionProvider.instance.getSessionByConversationId(conversationId, false, ContentType.FILE);
        if (session == null || TextUtils.isEmpty(session.getSession())) {
            session = SessionProvider.instance.getSessionByConversationId(conversationId, true, ContentType.FILE);
        }
        if (session == null || TextUtils.isEmpty(session.getSession())) {
            throw new ProxyException("no content-service session for conversation " + conversationId);
        }
        return session;
    }

    @Override
    public void upload(Context context, final IUploadFile file, final IUploadCallback callback) throws ProxyException {
        if (file == null) {
            throw new ProxyException("upload file can't be null");
        }
        if (callback == null) {
            throw new ProxyException("upload callback can't be null");
        }
        Object conv = file.getExt("conv");
        if (conv == null) {
            throw new ProxyException("conversation id can't be null");
        }
        final ISession session = sessionOf(conv.toString());
        String name = TextUtils.isEmpty(file.getName()) ? UUID.randomUUID().toString() : file.getName();
        String remotePath = session.getPath() + "/" + name;

        final IUploadTask task = TransmitManager
                .taskBuilder(TransmitConfig.getServiceName())
                .forUpload()
                .fromPath(file.getPath())
                .toPath(remotePath)
                .quickTransmitBy(file.getMd5())
                .getSessionBy(new IGetSession() {
                    @Override
                    public UUID getSession() {
                        return UUID.fromString(session.getSession());
                    }
                })
                .groupBy(conv.toString())
                .build();
        try {
            String taskId = task.submit();
            file.setUploadId(taskId);
            callback.onStart(file);
        } catch (Exception e) {
            throw new ProxyException(e);
        }
        task.getBean().asObservable()
                .takeFirst(new Func1<IUploadTaskInfo, Boolean>() {
                    @Override
                    public Boolean call(IUploadTaskInfo info) {
                        TransmitStatus status = info.getTransmitStatus();
                        if (status != TransmitStatus.SUCCESS && status != TransmitStatus.FAIL) {
                            callback.onProgress(file, info.getProgress(), info.getTotal());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Action1<IUploadTaskInfo>() {
                    @Override
                    public void call(IUploadTaskInfo info) {
                        if (info.getTransmitStatus() == TransmitStatus.SUCCESS) {
                            Dentry dentry = info.getData();
                            if (dentry != null) {
                                if (TextUtils.isEmpty(file.getMd5()) && dentry.getINode() != null) {
                                    file.setMd5(dentry.getINode().getMd5());
                                }
                                if (file.getFileSize() == 0 && dentry.getINode() != null) {
                                    file.setFileSize(dentry.getINode().getSize());
                                }
                                if (TextUtils.isEmpty(file.getName())) {
                                    file.setName(dentry.getName());
                                }
                                if (dentry.getDentryId() != null) {
                                    file.setSrc(dentry.getDentryId().toString());
                                }
                            } else if (!TextUtils.isEmpty(info.getDentryId())) {
                                file.setSrc(info.getDentryId());
                            }
                            callback.onSuccess(file);
                        } else {
                            callback.onFail(file, info.getError());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "upload failed: " + throwable);
                        callback.onFail(file, throwable);
                    }
                });
    }
}
