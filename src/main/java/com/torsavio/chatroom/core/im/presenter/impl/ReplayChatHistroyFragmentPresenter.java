/*
 * Loads one page of replay chat history off the main thread and reports it to the view.
 * getHistroyMessage asks the IReplayChatHistroy source for the given offset and limit, receives
 * the list on the main thread, and calls exactly one of addHistroyData, hasNoHistroyData or
 * getHistroyDataError.
 */
package com.torsavio.chatroom.core.im.presenter.impl;

import com.torsavio.chatroom.core.im.presenter.IReplayChatHistroy;
import com.torsavio.chatroom.core.im.presenter.IReplayChatHistroyFragmentPresenter;

import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReplayChatHistroyFragmentPresenter implements IReplayChatHistroyFragmentPresenter {

    private static final String TAG = ReplayChatHistroyFragmentPresenter.class.getSimpleName();

    /**
     * When this is null, getHistroyMessage does nothing and the view gets no callback.
     */
    IReplayChatHistroy mReplayChatHistroy = null;

    /**
     * Overwritten by each getHistroyMessage call.
     */
    public Subscription mHistroyMessageSubscribe;

    private IView mViewCallback;

    public ReplayChatHistroyFragmentPresenter(IView view, IReplayChatHistroy replayInfo) {
        mViewCallback = view;
        mReplayChatHistroy = replayInfo;
    }

    @Override
    public void getHistroyMessage(int offset, int limit) {
        if (mReplayChatHistroy != null) {
            mHistroyMessageSubscribe = mReplayChatHistroy.getHistoryMessages(offset, limit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ISDPMessage>>() {
                        @Override
                        public void call(List<ISDPMessage> messagelist) {
                            // A null or empty page is reported as no history.
                            if (messagelist != null && messagelist.size() > 0) {
                                // Reversed in place before reaching the view: a page of [m1, m2,
                                // m3] is delivered as [m3, m2, m1].
                                Collections.reverse(messagelist);
                                mViewCallback.addHistroyData(messagelist);
                            } else {
                                mViewCallback.hasNoHistroyData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t1) {
                            mViewCallback.getHistroyDataError();
                        }
                    });
        }
    }
}
