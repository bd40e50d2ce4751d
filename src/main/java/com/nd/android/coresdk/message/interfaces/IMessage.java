package com.nd.android.coresdk.message.interfaces;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.config.MessageConfig;
import com.nd.android.coresdk.message.ext.MessageExt;

import java.util.List;

/**
 * A message of a conversation as the IM core keeps it: the transport fields plus sender, status,
 * parsed body, configuration and extensions. Messages order by time.
 */
public interface IMessage extends com.nd.sdp.im.transportlayer.aidl.instream.IMessage, Comparable<IMessage> {

    /**
     * Uid of the sender.
     */
    String getSender();

    /**
     * Send or receive status.
     */
    int getStatus();

    IMessageBody getBody();

    MessageConfig getConfig();

    void setConfig(MessageConfig config);

    boolean isRead();

    /**
     * The value of an extension, null when the message has none of that key.
     */
    String getExtValue(String key);

    void addExt(MessageExt ext);

    /**
     * Sends the message only to these members of the conversation.
     */
    void setPrivateReceivers(List<String> privateReceivers);
}
