/*
 * Polls the chat-room member count and passes each value to an IMemberChangeCallback on the main
 * thread. startAccountTimer opens at most one polling subscription, using the interval read from
 * SmartLiveComConfig. stopAccountTimer cancels it and clears the field so polling can start again.
 * A failed poll reports -1 to the callback, and Rx ends that stream after the error.
 */
package com.nd.sdp.live.core.play.monitor;

import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.play.dao.ChatRoomAccountDao;
import com.nd.sdp.live.core.play.monitor.callback.IMemberChangeCallback;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class MemberMonitor implements IMemberMonitor {

    private static final String TAG = "MemberMonitor";
    /**
     * May be null, so each use checks it first.
     */
    private IMemberChangeCallback mMemberChangeCallback;
    private ChatRoomAccountDao chatRoomAccountDao;

    public MemberMonitor(IMemberChangeCallback memberChangeCallback) {
        chatRoomAccountDao = new ChatRoomAccountDao();
        mMemberChangeCallback = memberChangeCallback;
    }

    /**
     * Held from start until stop, even after the stream has ended by an error.
     */
    private Subscription mChatRoomAccountSubscription;

    @Override
    public void startAccountTimer(String bid) {
        // Runs only when no subscription is held, so a repeat call with another bid keeps the
        // first bid's poll.
        if (mChatRoomAccountSubscription == null) {

            if (mChatRoomAccountSubscription != null && !mChatRoomAccountSubscription.isUnsubscribed()) {
                mChatRoomAccountSubscription.unsubscribe();
            }
            // Read again on each new start, so a changed setting takes effect after a stop and a
            // new start.
            int time = SmartLiveComConfig.getsSmartLiveMemberAccountRequestInterval();
            AppDebugUtils.logd(TAG,"聊天室人数-轮询间隔：" + time);
            mChatRoomAccountSubscription = chatRoomAccountDao.getObservableByPolling0(time,bid)
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            AppDebugUtils.logd(TAG,"聊天室人数-结束人数轮询");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mMemberChangeCallback != null) {
                                // -1 tells the callback the count failed. No more counts arrive
                                // until stopAccountTimer and startAccountTimer run again.
                                mMemberChangeCallback.onMemberChange(-1);
                            }
                        }

                        @Override
                        public void onNext(Integer count) {
                            if (mMemberChangeCallback != null) {
                                mMemberChangeCallback.onMemberChange(count);
                            }
                        }
                    });
        }
    }

    @Override
    public void stopAccountTimer() {
        if (mChatRoomAccountSubscription != null) {
            // Nulling the field lets a later startAccountTimer create a new poll.
            mChatRoomAccountSubscription.unsubscribe();
            mChatRoomAccountSubscription = null;
        }
    }
}
