/*
 * Builds a box message from a text string. text() installs the builder, and create() builds it
 * with the base options and wraps it in BoxMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.BoxMessageImpl;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class BoxMessageCreator extends AbstractMessageCreator {

    public BoxMessageCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IMessageCreator text(String text) {
        // Unlike the path-based creators, this catches no exception. Calling text again replaces
        // the builder.
        mMessageBuilder = MessageBuilder.box(text);
        return this;
    }

    @Override
    public ISDPMessage create() {

        IMMessage im = createIMMessage();
        return new BoxMessageImpl(im);
    }
}
