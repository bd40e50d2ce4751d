/*
 * Produces the body of an associate message, either by packaging forwarded messages or by parsing
 * a serialized string. Both paths only set mBody. The inherited build() turns that body into an
 * IMMessage with the usual sending options. fromForwardMessages validates every argument and
 * throws IMCoreException before creating anything. A rejected call therefore leaves any earlier
 * body in place.
 */
package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AssociateMessageBody;
import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.android.coresdk.message.messageCreator.interfaces.IAssociateMessageBuilder;
import com.nd.android.coresdk.message.parser.MessageBodyParserFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

class AssociateMessageBuilder extends BaseMessageBuilder implements IAssociateMessageBuilder {

    AssociateMessageBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IMessageBuilder fromForwardMessages(List<ForwardMessageItem> messageList, long messageStartId, long messageEndId, String title, String summary, int sourceEntityType) throws IMCoreException {
        // A null list, an empty list or a single message is rejected; at least two items are
        // required.
        if (messageList == null || messageList.size() < 2) {
            throw new IMCoreException("the size of forward message list must more than 1");
        }
        if (title == null) {
            throw new IMCoreException("the title of forward message can't be null");
        }
        if (summary == null) {
            throw new IMCoreException("the summary of forward message can't be null");
        }
        // Both ids must be at least 1, and start may not exceed end. Start 5 with end 3 throws;
        // start 5 with end 5 passes.
        if (messageStartId < 1 || messageEndId < 1 || messageStartId > messageEndId) {
            throw new IMCoreException("time less than 1 or startTime bigger than endTime");
        }
        mBody = AssociateMessageBody.newInstance(messageList, messageStartId, messageEndId, title, summary, sourceEntityType);
        return this;
    }

    @Override
    public IMessageBuilder fromSerializedString(String src) throws IMCoreException {
        if (src != null) {
            // Parsed with the "associate/xml" parser from the shared MessageBodyParserFactory. A
            // null source throws instead of leaving mBody unset.
            mBody = Instance.get(MessageBodyParserFactory.class).parse("associate/xml", src);
        }else{
            throw new IMCoreException("decode associate message fail:src can't be null");
        }
        return this;
    }
}
