package com.nd.android.coresdk.message.messageCodec;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.parser.MessageBodyParserFactory;

/**
 * Turns message content as sent on the wire into a message. The content is
 * "Content-Type:&lt;type&gt;\r\n", further "key:value\r\n" header lines, an empty line, then the
 * body, which the parser of the content type reads.
 */
public final class MessageDecoder {

    private static final String SEPARATOR = "\r\n\r\n";

    private MessageDecoder() {
    }

    public static IMMessage parseChatContent(String content, String sender, long msgId, long time, long inboxMsgId,
                                             String conversationId, boolean isRead, int conversationType) {
        return parseChatContent(content, sender, msgId, time, inboxMsgId, conversationId, isRead, conversationType,
                0, null);
    }

    /**
     * The message, null when the content has no body or the body cannot be parsed.
     */
    public static IMMessage parseChatContent(String content, String sender, long msgId, long time, long inboxMsgId,
                                             String conversationId, boolean isRead, int conversationType,
                                             int flag, String attrs) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String header;
        String body;
        int split = content.indexOf(SEPARATOR);
        if (split >= 0) {
            header = content.substring(0, split);
            body = content.substring(split + SEPARATOR.length());
        } else {
            header = content;
            body = "";
        }
        String contentType = null;
        StringBuilder otherHeaders = new StringBuilder();
        for (String line : header.split("\r\n")) {
            if (line.regionMatches(true, 0, IMMessage.CONTENT_TYPE, 0, IMMessage.CONTENT_TYPE.length())) {
                contentType = line.substring(IMMessage.CONTENT_TYPE.length()).trim();
            } else if (line.trim().length() > 0) {
                otherHeaders.append(line).append("\r\n");
            }
        }
        IMessageBody messageBody = Instance.get(MessageBodyParserFactory.class).parse(contentType, body);
        if (messageBody == null) {
            return null;
        }
        IMMessage message = new IMMessage(messageBody);
        message.setHeaderString(otherHeaders.toString());
        message.setRawMessage(body);
        message.setSender(sender);
        message.setMsgId(msgId);
        message.setTime(time);
        message.setInBoxMsgId(inboxMsgId);
        message.setConversationId(conversationId);
        message.setRead(isRead);
        message.setEntityGroupType(conversationType);
        message.setFlag(flag);
        // a message the server hands over is a received one (MessageStatus.RECEIVED)
        message.setStatus(6);
        if (attrs != null) {
            message.setAttrs(attrs);
        }
        return message;
    }
}
