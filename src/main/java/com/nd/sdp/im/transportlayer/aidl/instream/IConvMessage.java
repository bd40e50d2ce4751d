/*
 * Read-only accessors for one conversation message: id, sender, time, platform, content, recall
 * state, attributes and flags.
 */
package com.nd.sdp.im.transportlayer.aidl.instream;

public interface IConvMessage {
    long getConvMsgID();

    String getSendUid();

    long getMsgTime();

    int getPlatformType();

    String getContent();

    boolean isRecall();

    String getAttrs();

    int getFlag();

    int getQosFlag();
}
