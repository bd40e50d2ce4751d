/*
 * Adapts the core BurnMessage controller to the SDK IMessageBurner interface by passing each call,
 * with the same argument, to the wrapped controller. Only getMessage adds work: it converts the
 * core message to an ISDPMessage with MessageTransfer. Each instance stays bound to the controller
 * it was constructed with.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.nd.android.coresdk.business.burnMessage.BurnMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 阅后即焚消息控制器业务转换实现
 */
public class MessageBurnerImpl implements IMessageBurner {

    /**
     * Every method dereferences this field without a null check, so the constructor argument must
     * be non-null.
     */
    private BurnMessage burnMessage;

    public MessageBurnerImpl(BurnMessage burnMessage) {
        this.burnMessage = burnMessage;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Integer> getRemainTimeObservable(String msgId) {
        return burnMessage.getRemainTimeObservable(msgId);
    }

    @Override
    public boolean stopTiming(String msgId) {
        return burnMessage.stopTiming(msgId);
    }

    @Override
    public void startTiming(String msgId) {
        burnMessage.startTiming(msgId);
    }

    @Override
    public boolean isBurning(String msgId) {
        return burnMessage.isBurning(msgId);
    }

    @Override
    public int getRemainTime(String msgId) {
        return burnMessage.getRemainTime(msgId);
    }

    @Override
    public ISDPMessage getMessage(String msgUri) {
        // Unlike the other methods, which take a message id, this one takes a message URI.
        return MessageTransfer.translate(burnMessage.getMessage(msgUri));
    }
}
