package com.nd.module_im.viewInterface.chat.longClick;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;

/**
 * Recalls the user's messages: a progress dialog shows while the IM server recalls the message
 * (a file message's file is first deleted from the content server); the chat ends the dialog when
 * the recall comes back, and tells the user when it failed.
 */
public enum MessageRecallProcessor {
    INSTANCE;

    /** Dialogs of the recalls under way, by message local id. */
    private final Map<String, ProgressDialog> mDialogs = new ConcurrentHashMap<>();
    /** File messages waiting for their file to be deleted, by the file's dentry id. */
    private final Map<String, ISDPMessage> mWaitingFiles = new ConcurrentHashMap<>();

    public void recallMessage(Context context, ISDPMessage message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage(context.getString(R.string.im_chat_recall));
        dialog.show();
        mDialogs.put(message.getLocalMsgID(), dialog);
        if (message instanceof IFileMessage && ((IFileMessage) message).getFile() != null) {
            mWaitingFiles.put(((IFileMessage) message).getFile().getUrl(), message);
            MessageUtils.deleteFileFromCS(message);
        } else {
            recall(message);
        }
    }

    /** The file of a message was deleted from the content server: its recall goes on. */
    public void onFileDeleted(String dentryId) {
        ISDPMessage message = dentryId == null ? null : mWaitingFiles.remove(dentryId);
        if (message != null) {
            recall(message);
        }
    }

    private void recall(final ISDPMessage message) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
                subscriber.onNext(conversation != null && conversation.recallMessage(message));
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismiss(message);
                    }

                    @Override
                    public void onNext(Boolean started) {
                        if (!started) {
                            dismiss(message);
                        }
                    }
                });
    }

    private ProgressDialog dismiss(ISDPMessage message) {
        ProgressDialog dialog = mDialogs.remove(message.getLocalMsgID());
        ImMaterialDialogUtil.dismissDialog(dialog);
        return dialog;
    }

    /**
     * The recall of the message came back: the dialog ends; a message still not recalled tells the
     * user so.
     */
    public void finishRecall(Activity activity, ISDPMessage message) {
        ProgressDialog dialog = dismiss(message);
        if (dialog != null && !MessageUtils.isRecalledMessage(message)) {
            ToastUtils.display(activity, R.string.im_chat_recall_failed);
        }
    }
}
