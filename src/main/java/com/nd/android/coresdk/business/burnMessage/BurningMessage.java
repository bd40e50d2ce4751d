/*
 * Holds one burnable message with a countdown that starts at the message's default remaining time.
 * startCountdown sets the read flag and, if no timer is active, subscribes to a one-second
 * interval. Each tick decrements the time under the object's lock and publishes the new value to a
 * subject. At zero it deletes the message from its conversation through ConversationManager and
 * unsubscribes. stopCountdown pauses ticking, resets the time to the default and cancels the
 * timer, so a later start counts from the full time again.
 */
package com.nd.android.coresdk.business.burnMessage;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

class BurningMessage {
    private IMMessage message;
    /**
     * Checked on each tick under the lock; stopCountdown clears it so that a tick already in
     * flight does not decrement the freshly reset value.
     */
    private volatile boolean running = true;
    /**
     * Written under the lock by the tick and by stopCountdown, but read without it by
     * getRemainTime and observeRemainTime.
     */
    private int remainTime;
    /**
     * Delivers only values emitted after subscription, which is why observeRemainTime prepends the
     * current value.
     */
    private transient PublishSubject<Integer> remainTimeSubject = PublishSubject.create();
    private transient Subscription timerSubscription;
    /**
     * Set only by startCountdown and never cleared, so stopping does not return a message to the
     * unread state.
     */
    private boolean read = false;

    BurningMessage(@NonNull IMMessage message) {
        this.message = message;
        this.remainTime = message.getDefaultRemainTime();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 倒计时剩余时间
     */
    Observable<Integer> observeRemainTime() {
        // Emits the time captured at this call, then every later tick; e.g. called at 5, it gives
        // 5, then 4, 3 and so on. It never completes because the subject is never completed.
        return Observable.merge(Observable.just(remainTime), remainTimeSubject.asObservable());
    }

    /**
     * 开启倒计时
     */
    void startCountdown() {
        running = true;
        read = true;
        // A new timer is created only if none exists or the previous one was unsubscribed, so
        // repeated starts do not stack timers.
        if (timerSubscription == null || timerSubscription.isUnsubscribed()) {
            timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Long aLong) {
                        synchronized (BurningMessage.this) {
                            if (running) {
                                remainTime -= 1;
                                remainTimeSubject.onNext(remainTime);
                            }
                        }
                        // Example: with a default of 3, the ticks publish 2, 1 and 0, and the
                        // message is deleted on the third second if ConversationManager still
                        // returns its conversation.
                        if (remainTime <= 0) {
                            IIMConversation conversation = Instance.get(ConversationManager.class).getConversation(message.getConversationId());
                            if (conversation != null) {
                                conversation.deleteMessage(message);
                            }
                            Logger.d("BurningMessage","do unSubscribe on finish");
                            RxJavaUtils.doUnsubscribe(timerSubscription);
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // A timer error ends the countdown without deleting the message.
                        throwable.printStackTrace();
                        Logger.d("BurningMessage","do unSubscribe on error");
                        RxJavaUtils.doUnsubscribe(timerSubscription);
                    }
                });
        }
    }

    void stopCountdown() {
        synchronized (this) {
            running = false;
            // Reset under the same lock as the tick so no decrement can interleave with it.
            remainTime = message.getDefaultRemainTime();
        }
        Logger.d("BurningMessage","do unSubscribe on stop");
        RxJavaUtils.doUnsubscribe(timerSubscription);
    }

    int getRemainTime() {
        return remainTime;
    }

    public IMMessage getMessage() {
        return message;
    }

    public boolean isRead() {
        return read;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BurningMessage)) {
            return false;
        }

        BurningMessage that = (BurningMessage) o;

        // Equality and hash delegate to the wrapped message, so two wrappers of one message are
        // equal whatever their countdown state.
        return message.equals(that.message);
    }

    @Override
    public int hashCode() {
        return message.hashCode();
    }
}
