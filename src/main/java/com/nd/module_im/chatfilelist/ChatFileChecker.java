/*
 * Abstract base that checks whether a file already described by an IMessageFileInfo may be sent
 * into a given conversation. It builds a file message from the file's metadata and hands it, with
 * this object as the ICheckResult callback, to FileMessageChecker. Subclasses supply the remaining
 * result callbacks, while a failure shows a toast by default.
 */
package com.nd.module_im.chatfilelist;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageFileInfo;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.forwardChecker.FileMessageChecker;
import com.nd.module_im.im.presenter.forwardChecker.ICheckResult;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;

@Keep
public abstract class ChatFileChecker implements ICheckResult {

    public ChatFileChecker() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Copies the six metadata fields into a MessageFileInfo, since the message factory takes that
     * type rather than the interface.
     */
    public void startCheck(Context context, IMessageFileInfo fileInfo, String conversationId) {
        MessageFileInfo messageFileInfo = new MessageFileInfo();
        messageFileInfo.dentryId = fileInfo.getDentryId();
        messageFileInfo.path = fileInfo.getPath();
        messageFileInfo.md5 = fileInfo.getMd5();
        messageFileInfo.mime = fileInfo.getMime();
        messageFileInfo.name = fileInfo.getName();
        messageFileInfo.size = fileInfo.getSize();
        try {
            // An IMException from building the message is passed to onFail with its message, so
            // callers see it the same way as a failed check.
            ISDPMessage iMessage = MessageFactory.createFileMessageByMd5(messageFileInfo).create();

            // The cast expects the factory to return an SDPMessageImpl; any other type would throw
            // ClassCastException, which the catch below does not handle.
            SDPMessageImpl msg = (SDPMessageImpl)iMessage;
            msg.getMessage().setConversationId(conversationId);

            FileMessageChecker chatFileChecker = new FileMessageChecker();
            // The outcome comes back through this object's ICheckResult methods, including onFail.
            chatFileChecker.check(context, iMessage, this);
        } catch (IMException e) {
            e.printStackTrace();
            onFail(context, e.getMessage());
        }
    }

    @Override
    public void onFail(Context context, String msg) {
        ToastUtils.display(context, msg);
    }
}
