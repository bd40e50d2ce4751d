package com.nd.sdp.android.im.push.sdk.callback;

import java.util.Collections;
import java.util.Map;

/**
 * A message delivered by the push channel, as handed to the {@link IIMPushCallback}s.
 */
public class IMPushMessage {

    /** The app the message was sent to. */
    public final String appId;
    /** 0 for a message to be shown as a notification; other types are for the app itself. */
    public final int messageType;
    public final String contentType;
    public final String content;
    public final long messageId;
    /** When the message was sent, in milliseconds. */
    public final long messageTime;
    public final String topic;
    /** The message's extra fields (e.g. "event"); never null. */
    public final Map<String, String> extraData;

    public IMPushMessage(String appId, int messageType, String contentType, String content, long messageId,
                         long messageTime, String topic, Map<String, String> extraData) {
        this.appId = appId;
        this.messageType = messageType;
        this.contentType = contentType;
        this.content = content;
        this.messageId = messageId;
        this.messageTime = messageTime;
        this.topic = topic;
        this.extraData = extraData == null ? Collections.<String, String>emptyMap() : extraData;
    }
}
