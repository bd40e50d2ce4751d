package nd.sdp.android.im.sdk.im.conversation;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;

/**
 * The count-down of burn-after-reading messages of a conversation, by message id.
 */
public interface IMessageBurner {
    /** @return the seconds left, emitted as they count down */
    Observable<Integer> getRemainTimeObservable(String msgId);

    /** @return whether a count-down was stopped */
    boolean stopTiming(String msgId);

    void startTiming(String msgId);

    boolean isBurning(String msgId);

    int getRemainTime(String msgId);

    ISDPMessage getMessage(String msgUri);
}
