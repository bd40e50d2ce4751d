package com.nd.android.coresdk.message.messageCreator.interfaces;

import com.nd.android.coresdk.message.messageCreator.IMessageBuilder;

/**
 * A picture message from a local picture, which may be sent compressed.
 */
public interface IImageMessagePathBuilder extends IMessageBuilder {

    /**
     * Sends a compressed copy instead of the original picture.
     */
    IImageMessagePathBuilder needCompress();
}
