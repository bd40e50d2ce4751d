package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.LinkMessageBody;
import com.nd.android.coresdk.message.body.impl.PspEventMessageBody;
import com.nd.android.coresdk.message.body.impl.TextMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.android.coresdk.message.messageCreator.interfaces.IAssociateMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IAudioMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IControlMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IFileMessageBuilder;
import com.nd.android.coresdk.message.messageCreator.interfaces.IImageMessageBuilder;
import com.nd.android.coresdk.message.parser.MessageBodyParserFactory;

/**
 * Where message building starts: one entry per message kind.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    /**
     * A plain text message.
     */
    public static IMessageBuilder text(String text) {
        return new BaseTextMessageBuilder<TextMessageBody>() {
        }.content(text);
    }

    /**
     * A rich text message (text with pictures, "rich/xml").
     */
    public static IMessageBuilder rich(String content) {
        return custom(Instance.get(MessageBodyParserFactory.class).parse("rich/xml", content));
    }

    public static IImageMessageBuilder image() {
        return new ImageMessageBuilder();
    }

    public static IAudioMessageBuilder audio() {
        return new AudioMessageBuilder();
    }

    public static IFileMessageBuilder file() {
        return new FileMessageBuilder();
    }

    public static IAssociateMessageBuilder associate() {
        return new AssociateMessageBuilder();
    }

    public static IControlMessageBuilder control() {
        return new ControlMessageBuilder();
    }

    /**
     * A box message from its encoded content.
     */
    public static IMessageBuilder box(String src) {
        return new BoxMessageBuilder(src);
    }

    public static IMessageBuilder dispatchEvent(String eventDispatchType, String eventName, String data) {
        return new DispatchEventMessageBuilder(eventDispatchType, eventName, data);
    }

    /**
     * A link message.
     *
     * @param name        title of the link
     * @param url         address of the link (required)
     * @param pictureInfo picture shown with the link, may be null
     * @param description summary
     * @param iconUrl     address of the link's icon, used on desktop clients
     * @param type        where the link comes from
     * @throws IMCoreException without an address
     */
    public static IMessageBuilder link(String name, String url, IMessagePictureInfo pictureInfo, String description,
                                       String iconUrl, String type) throws IMCoreException {
        return custom(LinkMessageBody.newInstance(url, iconUrl, pictureInfo, name, description, type));
    }

    /**
     * A menu event of a public account.
     */
    public static IMessageBuilder pspEvent(String eventCategory, String eventCode) {
        PspEventMessageBody body = new PspEventMessageBody();
        body.setData(eventCategory, eventCode);
        return custom(body);
    }

    private static IMessageBuilder custom(IMessageBody body) {
        return new CustomMessageBuilder(body);
    }
}
