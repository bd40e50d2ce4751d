/*
 * Clears every stored message of the group's conversation after the user confirms in a dialog. A
 * click logs an analytics event and shows a confirm/cancel dialog whose buttons each log their own
 * event. Only the positive button calls deleteAllMsg. That method shows a pending indicator,
 * deletes on the IO scheduler and reports the outcome on the main thread with a toast. The
 * subscription is kept in a CompositeSubscription that destroy clears.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 删除群内所有消息记录
 */
public class GroupSettingClearHistoryMsgItem extends GroupSettingSimpleItem {

    /**
     * Tracks the delete subscription so destroy can stop its main-thread callbacks after the
     * screen is gone.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public GroupSettingClearHistoryMsgItem(Activity activity) {
        super(activity);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_delete_all_message);
    }

    @Override
    public void onClick(View view) {
        EventAspect.triggerEvent("IM_group_set_2", "清空聊天记录");
        new MaterialDialog.Builder(mContext)
                .title(R.string.im_chat_hint)
                .content(R.string.im_chat_confirm_clear)
                .negativeText(R.string.im_chat_cancel)
                .positiveText(R.string.im_chat_determine)
                .callback(new MaterialDialog.ButtonCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        EventAspect.triggerEvent("IM_group_set_2", "清空聊天记录—确定");
                        deleteAllMsg();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        EventAspect.triggerEvent("IM_group_set_2", "清空聊天记录—取消");
                    }
                })
                .show();
    }

    /**
     * Runs the deletion as a one-shot Observable. The pending indicator shown first is dismissed
     * in both onCompleted and onError, so it closes whether or not deletion succeeds.
     */
    private void deleteAllMsg() {
        showPending(R.string.im_chat_dealing);

        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                IConversation conversation = _IMManager.instance.getConversation(String.valueOf(mGroupId), EntityGroupType.GROUP);

                boolean result = false;
                // A missing conversation is handled like a failed delete: result stays false and
                // the subscriber receives an error.
                if (conversation != null) {
                    result = conversation.deleteAllMessages();
                }

                if (result) {
                    subscriber.onNext(result);
                } else {
                    subscriber.onError(new Throwable());
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissPending();
                        // The toast text is resolved by GroupExceptionUtil from the error together
                        // with the delete-failed string resource.
                        String message = GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_delete_all_message_failed);
                        toast(message);
                    }

                    @Override
                    public void onNext(Boolean succeed) {
                        toast(R.string.im_chat_deleted);
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unsubscribes an in-flight delete so no toast or pending-view call reaches a destroyed
        // screen.
        mCompositeSubscription.clear();
    }

    @Override
    protected String getAction() {
        return "CLEAR_MSG";
    }
}
