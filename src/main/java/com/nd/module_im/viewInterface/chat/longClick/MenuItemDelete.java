/*
 * Long-press action that deletes a message while a cancelable progress dialog is shown. The
 * deletion runs on the IM I/O scheduler, and its result comes back on the main thread, where the
 * dialog is dismissed. Cancelling the dialog unsubscribes. Besides removing the message from its
 * conversation, deletion stops audio playback if that message is playing, and for group file
 * messages removes the matching upload record.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayer;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.chatfilelist.FileUploaderRegistry;
import com.nd.module_im.chatfilelist.bean.UploadRecord;
import com.nd.module_im.common.helper.FileCacheChecker;
import com.nd.module_im.common.helper.MessageFileKey;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 删除.
 */
public class MenuItemDelete implements IChatListLongClickMenu {

    public MenuItemDelete(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    };
    /**
     * Holds the dialog of the latest click. It is passed back into showProgressDialogCancelable,
     * and the callbacks dismiss whatever dialog this field refers to at the time they run.
     */
    private ProgressDialog mProgressDialog;

    @NonNull
    @Override
    public String getLabel(@NonNull Context context) {
        return context.getString(R.string.im_chat_delete);
    }


    /**
     * Runs off the main thread and throws on failure, and the caller turns any exception into
     * onError. If the conversation is unknown, the null conversation causes a NullPointerException
     * that ends up there too.
     */
    private void dodelete(ISDPMessage message) throws Exception {
        EventAspect.triggerEvent("IM_talk_news", "\u5220\u9664");
        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        conversation.deleteMessage(message);

        // 添付如果正在播放删除停止播放.
        if (message instanceof IAudioMessage) {
            // The playing check is keyed by local message id and audio path, while the stop call
            // itself takes no key.
            String path = ((IAudioMessage) message).getAudioFile().getPath();
            if (FileCacheChecker.isPlaying(new MessageFileKey(message.getLocalMsgID(), path))) {
                AudioRecordPlayer.stop();
            }
        }

        // Only group file messages are checked for an upload record, which is found by local
        // message id; an empty id skips the lookup.
        if ((message instanceof IFileMessage) && (MessageUtils.isGroupMessage(message))) {
            String meslocaleID = message.getLocalMsgID();
            if (!TextUtils.isEmpty(meslocaleID)) {
                // The same handler 2 store is used for both the lookup and the delete, so the
                // record is removed from the store it was found in.
                UploadRecord record = FileUploaderRegistry.getInstance().getHandler(2).getRecordStore().findByMsgId(meslocaleID);
                if (record != null) {
                    FileUploaderRegistry.getInstance().getHandler(2).getRecordStore().deleteRecord(record);
                }
            }
        }
    }

    @Override
    public void onClick(@NonNull Context context, @NonNull final ISDPMessage message) {
        // Both the progress dialog and the lifecycle composer below use the Activity resolved from
        // this context.
        final Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        mProgressDialog = ActivityUtil.showProgressDialogCancelable(activity,mProgressDialog,null, context.getString(R.string.im_chat_deleting));

        // The subscription is created before the cancel listener is attached, so that the listener
        // can refer to it.
        Subscription deleteMsgSub = Observable.create(new Observable.OnSubscribe<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    dodelete(message);
                    // The null item carries no data; onNext below ignores it, and only completion
                    // matters.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e1) {
                    subscriber.onError(e1);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.getActivityLifeCycleComposerOnDestory(activity))
                .subscribe(new Subscriber<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Success and failure both dismiss the dialog. Failures are only printed,
                        // so the user sees no error message.
                        ImMaterialDialogUtil.dismissDialog(mProgressDialog);

                    }

                    @Override
                    public void onError(Throwable e) {
                        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });

        // Cancelling the dialog unsubscribes, so no later callbacks reach the subscriber above.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                deleteMsgSub.unsubscribe();
            }
        });
    }


    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_delete;
    }

    /*
     * 同类型的菜单项视为相同
     */
    @Override
    public boolean equals(Object obj) {
        // Type-based equality, with hashCode from the class name to match, makes any two delete
        // items count as the same menu entry.
        if (obj != null && obj instanceof MenuItemDelete) {
            return true;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return (getClass().getName().hashCode());
    }
}
