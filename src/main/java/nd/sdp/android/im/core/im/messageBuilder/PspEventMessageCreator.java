/*
 * Builds a Psp event message from an event category and event code. fromEvent installs the
 * builder, and create() wraps the built message in PspEventMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.PspEventMessageImpl;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class PspEventMessageCreator extends AbstractMessageCreator {

    public PspEventMessageCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @param eventCategory 事件分类
     * @param eventCode     事件码
     */
    public IMessageCreator fromEvent(String eventCategory, String eventCode) {
        // Nothing is validated or caught here, and calling fromEvent again replaces the previous
        // builder.
        mMessageBuilder = MessageBuilder.pspEvent(eventCategory, eventCode);
        return this;
    }

    @Override
    public ISDPMessage create() {
        // Base options set before or after fromEvent are applied by createIMMessage.
        IMMessage im = createIMMessage();
        return new PspEventMessageImpl(im);
    }

}
