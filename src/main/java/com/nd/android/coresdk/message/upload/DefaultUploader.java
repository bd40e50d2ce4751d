/*
 * Uploads a file for one conversation through an upload proxy and passes the proxy's start,
 * progress, success and failure events on to registered listeners. upload checks the file and
 * fills mGid via ensureGroupId when it is empty. For a forwarded message body it swaps in the file
 * that body wraps, then calls doUpload. doUpload tags the file with type, group, conversation and
 * biz extras and hands it to the proxy chosen by getBiz, whose callback reports through the notify
 * methods. Success and failure both unregister each listener they reach, so a listener must
 * register again to hear about a later upload.
 */
package com.nd.android.coresdk.message.upload;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.TransmitBody;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.p2PEntityGroup.ConversationInfo;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.sdp.android.proxylayer.uploadProxy.UploadProxyFactory;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultUploader implements IUploader, Serializable {

    /**
     * Conversation the uploads belong to; used to look up the group id and sent as the conv extra.
     */
    protected String mConversationId;

    /**
     * Entity group id, filled lazily by ensureGroupId and then kept, so later uploads on this
     * instance skip the lookup.
     */
    protected String mGid;

    /**
     * A CopyOnWriteArrayList lets notifySuccess and notifyFail remove listeners while looping,
     * because each loop walks a snapshot taken when it starts.
     */
    private final List<IUploadListener> listeners = new CopyOnWriteArrayList<>();

    public DefaultUploader(String conversationId) {
        this.mConversationId = conversationId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public void upload(IFile file) {
        // A null file is reported to listeners as a failure carrying a null file instead of being
        // thrown.
        if (file == null) {
            notifyFail(null, new IllegalArgumentException("file can't be null when create a default upload"));
            return;
        }

        String localPath = file.getPath();
        String md5 = file.getMd5();
        // Either a local path or an md5 is enough to go on; the upload is refused only when both
        // are empty.
        if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(md5)) {
            notifyFail(file, new IMCoreException("can't upload a file has neither md5 nor local path"));
            TransportLogUtils.UploadLogE("send-trace", "can't upload a file has neither md5 nor local path");
            return;
        }

        TransportLogUtils.UploadLogI("send-trace", "before upload");
        // Any Throwable from the group lookup or from doUpload, including the IMCoreException
        // thrown by ensureGroupId, ends as a failure notification with the file the caller passed
        // in.
        try {
            if(TextUtils.isEmpty(mGid)) {
                TransportLogUtils.UploadLogI("send-trace", "upload mGid is null");
                ensureGroupId();
            }
            final IFile needUploadFile;
            // For a forwarded message body the upload goes to the file it wraps, so the extras are
            // added to that file rather than to the body.
            if (file instanceof TransmitBody) {
                TransportLogUtils.UploadLogI("send-trace", "file instanceof TransmitBody");
                //转发消息上传其实际的文件
                needUploadFile = ((TransmitBody) file).getActualUploadFile();
            } else {
                needUploadFile = file;
            }
            doUpload(needUploadFile);
        } catch (Throwable e) {
            e.printStackTrace();
            TransportLogUtils.UploadLogI("send-trace", "upload catch=" + e.getClass().getSimpleName() + "->" + e.getMessage());
            notifyFail(file, e);
        }
    }

    /**
     * Reads the group id from the cached conversation first. If that is missing or empty, it asks
     * the server through getConversationInfo, and a null reply or a gid of 0 throws. A gid found
     * on the server is written back to the conversation and saved to the database, so later
     * lookups find it locally.
     */
    private void ensureGroupId() throws ProxyException, IMCoreException {
        IMConversationImpl conversationImpl = (IMConversationImpl) Instance.get(ConversationManager.class)
                .getConversation(mConversationId);
        if(conversationImpl != null) {
            this.mGid = conversationImpl.getEntityGroupId();
        }
        if (TextUtils.isEmpty(mGid)) {
            ConversationInfo info = IMCoreApiCom.getConversationInfo(mConversationId);
            if (info != null && info.getGid() != 0) {
                // A gid of 12345 becomes the string "12345".
                mGid = info.getGid() + "";
                if(conversationImpl != null) {
                    conversationImpl.setEntityGroupId(mGid);
                    ConversationDbOperator.saveOrUpdateConversation(conversationImpl);
                }
            } else {
                throw new IMCoreException("get entity group info failed:" + mConversationId);
            }
        }
    }

    @Override
    public void registerUploadListener(IUploadListener listener) {
        // The contains check stops a listener from being registered twice and so being notified
        // twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    @Override
    public void removeUploadListener(IUploadListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Reads mGid for the gid extra, so upload sets it first. Exceptions the proxy throws while
     * starting are caught here and reported as failures; outcomes that come later arrive through
     * the callback.
     */
    protected void doUpload(IFile uploadFile) {
        uploadFile.addExt("type", uploadFile.getFileType().getType());
        uploadFile.addExt("typeName", uploadFile.getFileType().getName());
        uploadFile.addExt("gid", mGid);
        uploadFile.addExt("conv", mConversationId);
        uploadFile.addExt("biz", getBiz());

        TransportLogUtils.UploadLogI("send-trace", "do upload:" + describeFile(uploadFile));

        // The proxy is chosen by the same biz string that is added as an extra, so a subclass
        // overriding getBiz changes both.
        IUploadProxy proxy = UploadProxyFactory.getProxy(getBiz());
        try {
            proxy.upload(IMSDKGlobalVariable.getContext(), uploadFile, new IUploadCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onStart(IUploadFile file) {
                    // The callback hands back the proxy's own file object, cast to IFile;
                    // listeners receive that object, not the uploadFile captured here.
                    notifyStart((IFile) file);
                }

                @Override
                public void onSuccess(IUploadFile file) {
                    TransportLogUtils.UploadLogI("send-trace", "upload success:" + describeFile(uploadFile));
                    notifySuccess((IFile)file);
                }

                @Override
                public void onFail(IUploadFile file, Throwable e) {
                    TransportLogUtils.UploadLogI("send-trace", "upload fail:" + describeFile(uploadFile));
                    e.printStackTrace();
                    notifyFail((IFile) file, e);
                }

                @Override
                public void onProgress(IUploadFile file, long current, long total) {
                    TransportLogUtils.UploadLogI("send-trace", "upload progress:" + describeFile(uploadFile));
                    notifyProgress((IFile)file, total, current);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFail(uploadFile,e);
            TransportLogUtils.UploadLogI("send-trace", "DefaultUploader doUpload " + (e!=null? e.getMessage():"unknown"));
        }
    }

    /**
     * Builds a log line such as "conv1,<type name>,IM_FILE,path=<local path>" from the
     * conversation id, file type name, biz and path.
     */
    @NonNull
    private String describeFile(IFile uploadFile) {
        String file = mConversationId;
        file += "," + uploadFile.getFileType().getName();
        file += "," + getBiz();
        file += ",path=" + uploadFile.getPath();
        return file;
    }

    /**
     * Subclasses override this to pick a different upload proxy and biz extra.
     */
    @NonNull
    protected String getBiz() {
        return "IM_FILE";
    }


    private void notifyStart(IFile file) {
        for (IUploadListener listener : listeners) {
            listener.onStart(file);
        }
    }

    /**
     * Each listener is removed before it is told of success; the snapshot loop still reaches every
     * listener that was registered when it began.
     */
    private void notifySuccess(IFile file) {
        for (IUploadListener listener : listeners) {
            removeUploadListener(listener);
            listener.onSuccess(file);
        }
    }

    private void notifyProgress(IFile uploadFile, long total, long current) {
        for (IUploadListener listener : listeners) {
            // Percent is always passed as 0; listeners get only the raw total and current counts.
            listener.onProgress(uploadFile, total, current, 0);
        }
    }

    /**
     * Protected so subclasses can report their own failures; each listener is told first and then
     * unregistered.
     */
    protected void notifyFail(IFile uploadFile, Throwable e) {
        for (IUploadListener listener : listeners) {
            listener.onFail(uploadFile, e);
            removeUploadListener(listener);
        }
    }
}
