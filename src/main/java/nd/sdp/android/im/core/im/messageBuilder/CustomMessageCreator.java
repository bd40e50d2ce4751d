/*
 * Builds a message with a custom body, either parsed from a content type and body string or
 * supplied as a ready IMessageBody. The builder comes from the core message factory's
 * customMessage, and create() wraps the result in CustomMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.parser.MessageBodyParserFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.CustomMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class CustomMessageCreator extends AbstractMessageCreator{

    /**
     *
     * @param contentType 定制消息body类型
     * @param body 消息内容
     */
    public CustomMessageCreator(String contentType, String body) {
        final IMessageBody messageBody = Instance.get(MessageBodyParserFactory.class).parse(contentType, body);
        // A null result from the parser means the content type is not known, and construction
        // fails with an IllegalArgumentException that names it.
        if (null == messageBody) {
            throw new IllegalArgumentException("unknown content type:" + contentType);
        }
        mMessageBuilder = CoreSdkImpl.getMessageService().getMessageFactory().customMessage(messageBody);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CustomMessageCreator(IMessageBody body) {
        // This constructor does no parsing and no null check on the body.
        mMessageBuilder = CoreSdkImpl.getMessageService().getMessageFactory().customMessage(body);
    }

    @Override
    public ISDPMessage create() {
        IMMessage im = createIMMessage();
        return new CustomMessageImpl(im);
    }
}
