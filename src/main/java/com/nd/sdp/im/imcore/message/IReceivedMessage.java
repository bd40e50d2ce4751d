package com.nd.sdp.im.imcore.message;

import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;

/**
 * A message that arrived from the server.
 */
public interface IReceivedMessage extends IMessage {

    /**
     * Uid of the sender.
     */
    String getSender();

    boolean isRead();

    boolean isRecall();

    /**
     * Platform the sender sent from.
     */
    int getPlatformType();

    boolean isListen();

    /**
     * Uid of the user the message was delivered to.
     */
    long getOwnerUid();
}
