/*
 * Read-only view of an arrived message, giving its sender, owner, conversation, ids, sequence,
 * time, flags, read, recall and ack state, and content.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

public interface IArriveMessage {
    String getSenderUri();

    long getOwnerUid();

    int getConvType();

    String getConversationId();

    long getInboxMsgId();

    long getTime();

    long getMsgId();

    long getMsgSeq();

    String getAttrs();

    boolean isRecall();

    boolean isNeedAck();

    int getQosFlag();

    int getFlag();

    boolean isRead();

    String getContent();

    int getPlatformType();

    boolean isListen();

    String toString();
}
