/*
 * Builds a link message from a name, URL, picture, description, icon URL and jump type, and wraps
 * the built message in LinkMessageImpl.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.LinkMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;

public class LinkMessageCreator extends AbstractMessageCreator {

    public LinkMessageCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @param name        名称
     * @param url         外链的url
     * @param pictureInfo 引用图片
     * @param description 简介
     * @param iconUrl     跳转图标url
     * @param type        跳转类型
     */
    public IMessageCreator from(String name, String url, MessagePictureInfo pictureInfo, String description, String iconUrl, String type) throws IMException {
        try {
            // Arguments go to MessageBuilder.link in the same order as this method's parameters,
            // so the compiler will not catch two swapped string arguments. A core failure leaves
            // the earlier builder in place and is rethrown as IMException.
            mMessageBuilder = MessageBuilder.link(name, url, pictureInfo, description, iconUrl, type);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    @Override
    public ISDPMessage create() {
        // Options set through the base class are applied here through createIMMessage.
        IMMessage im = createIMMessage();
        return new LinkMessageImpl(im);
    }
}
