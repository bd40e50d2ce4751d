package com.nd.android.coresdk.business.burnMessage;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.message.interfaces.IMessage;

import rx.Observable;

/**
 * Burn-after-read messages of a conversation: the countdown after a message is read and its
 * destruction when the time is up.
 */
public interface BurnMessage extends IBusiness {

    /**
     * Starts the countdown of a read burn-after-read message.
     */
    void startTiming(String localMsgId);

    /**
     * @return whether a countdown was running
     */
    boolean stopTiming(String localMsgId);

    boolean isBurning(String localMsgId);

    /**
     * Seconds left, 0 when the message is not counting down.
     */
    int getRemainTime(String localMsgId);

    /**
     * The seconds left, at every tick; null when the message is not counting down.
     */
    Observable<Integer> getRemainTimeObservable(String localMsgId);

    IMessage getMessage(String localMsgId);
}
