/*
 * Shared presenter logic for burn-after-reading chat items. setData stores the message and
 * subscribes to the P2P conversation burner's remaining-time stream, so each value updates the
 * view's countdown. For received messages, setData also chooses the initial layout. Other methods
 * look up the conversation by the message's id on every call and act only when it is P2P; sent
 * messages never start timing or switch to the after-burn visibility. setData must precede any
 * method that reads mMessage, and onDestory unsubscribes.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.presenter;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.conversation.IMessageBurner;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BurnBasePresenter implements IBurnBasePresenter {
    private View mView;
    protected ISDPMessage mMessage;
    /**
     * Holds at most one live countdown subscription; it is replaced on each setData so a reused
     * item stops receiving the previous message's time.
     */
    private Subscription mSubscription;

    public BurnBasePresenter(View view) {
        mView = view;
    }

    @Override
    public void setData(ISDPMessage data) {
        mMessage = ParamUtils.checkNotNull(data, "message == null");

        IConversation conversation = _IMManager.instance.getConversation(data.getConversationId());
        if (conversation != null && conversation instanceof IConversation_P2P) {
            Observable<Integer> observable = ((IConversation_P2P)conversation).getMessageBurner().getRemainTimeObservable(data.getLocalMsgID());
            if (observable != null) {
                if (mSubscription != null) {
                    mSubscription.unsubscribe();
                }
                // Work is subscribed on the IO scheduler and delivered on the main thread for view
                // updates; null values are skipped and errors are only printed.
                mSubscription = observable.subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (integer != null) {
                            mView.setCountDown(integer);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            }

        }

        // The initial burn layout is chosen only for received messages.
        if (!data.isFromSelf()) {
            setInitStatus();
        }
    }

    @Override
    public void onDestory() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    public void stopBurn(ISDPMessage message) {
        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        if (conversation instanceof IConversation_P2P) {
            ((IConversation_P2P)conversation).getMessageBurner().stopTiming(message.getLocalMsgID());
        }
    }

    /**
     * Before state: burn icon shown, countdown hidden, for both sent and received messages.
     */
    public void doBeforeMessageBurned() {
        mView.setBurnIconVisible(true);
        mView.setCountDownViewVisible(false);
    }

    public void doAfterMessageBurned() {
        if (mMessage.isFromSelf()) {
            // do nothing
        } else {
            mView.setBurnIconVisible(false);
            mView.setCountDownViewVisible(true);
        }
    }

    /**
     * For a received P2P message, starts the burner's timer and shows its current remaining time
     * at once rather than waiting for the stream's next value.
     */
    public void burnMessage() {
        if (mMessage.isFromSelf()) {
        } else {
            IConversation conversation = _IMManager.instance.getConversation(mMessage.getConversationId());
            if (conversation instanceof IConversation_P2P) {
                IMessageBurner burner = ((IConversation_P2P)conversation).getMessageBurner();
                burner.startTiming(mMessage.getLocalMsgID());
                mView.setCountDown(burner.getRemainTime(mMessage.getLocalMsgID()));
            }
        }
    }

    /**
     * True only when the P2P burner reports this message as burning; false for a missing or
     * non-P2P conversation.
     */
    public boolean isBurnedMessage() {
        IConversation conversation = _IMManager.instance.getConversation(mMessage.getConversationId());
        return conversation instanceof IConversation_P2P && ((IConversation_P2P) conversation).getMessageBurner().isBurning(mMessage.getLocalMsgID());
    }

    protected void setInitStatus() {
        if (isBurnedMessage()) {
            doAfterMessageBurned();
        } else {
            doBeforeMessageBurned();
        }
    }
}
