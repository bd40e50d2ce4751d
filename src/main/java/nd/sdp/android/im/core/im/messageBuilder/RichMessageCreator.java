/*
 * Builds a rich-content message from a content string. fromContent installs the builder, and
 * create() wraps the built message in RichMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.RichMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class RichMessageCreator extends AbstractMessageCreator {

    public RichMessageCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the concrete RichMessageCreator for chaining and catches no exception.
     */
    public RichMessageCreator fromContent(String content) {
        mMessageBuilder = MessageBuilder.rich(content);
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage im = createIMMessage();
        return new RichMessageImpl(im);
    }
}
