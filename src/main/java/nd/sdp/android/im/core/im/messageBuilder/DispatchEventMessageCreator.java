/*
 * Builds a dispatch-event message from an event type, id and content. fromEvent installs the
 * builder, and create() applies the base options and wraps the result in DispatchMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.DispatchMessageImpl;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class DispatchEventMessageCreator extends AbstractMessageCreator {

    public DispatchEventMessageCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @param eventType    事件类型
     * @param eventId      事件ID
     * @param eventContent 事件内容
     */
    public IMessageCreator fromEvent(@NonNull String eventType, @NonNull String eventId, String eventContent) {
        // Unlike eventType and eventId, eventContent carries no @NonNull mark. This method catches
        // no exception, and a later call replaces the builder.
        mMessageBuilder = MessageBuilder.dispatchEvent(eventType, eventId, eventContent);
        return this;
    }

    @Override
    public ISDPMessage create() {

        IMMessage im = createIMMessage();
        return new DispatchMessageImpl(im);
    }

}
