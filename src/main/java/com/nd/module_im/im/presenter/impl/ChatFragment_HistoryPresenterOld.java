package com.nd.module_im.im.presenter.impl;

import com.nd.module_im.im.presenter.IChatFragment_HistoryPresenter;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The history page's presenter, on the conversation's local history: earlier messages are the
 * page that ends at the message; later ones come from the newest page (the view drops the
 * messages it already shows).
 */
public class ChatFragment_HistoryPresenterOld implements IChatFragment_HistoryPresenter {

    private IView mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public ChatFragment_HistoryPresenterOld(IView view) {
        mView = view;
    }

    @Override
    public void getMoreMessages(long messageId, int size, boolean getEarlier) {
        final IView view = mView;
        IConversation conversation = view == null ? null : view.getConversation();
        if (conversation == null) {
            return;
        }
        long maxMsgId = getEarlier && messageId > 0 ? messageId : Long.MAX_VALUE;
        Subscription subscription = conversation.getHistoryMessages(maxMsgId, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IConversation.QueryHistoryResult>() {
                    @Override
                    public void call(IConversation.QueryHistoryResult result) {
                        if (mView != null) {
                            mView.onMessageGet(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (mView != null) {
                            mView.onMessageGet(null);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void quit() {
        mSubscriptions.clear();
        mView = null;
    }
}
