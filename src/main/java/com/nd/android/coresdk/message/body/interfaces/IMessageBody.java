package com.nd.android.coresdk.message.body.interfaces;

/**
 * The content of a message of one content type, as it is encoded into the message.
 */
public interface IMessageBody {

    /**
     * MIME-like content type, for example "text/plain".
     */
    String getContentType();

    /**
     * The body as sent in the message content.
     */
    String encode();

    /**
     * The text the message can be found by in search.
     */
    String getSearchText();

    /**
     * The raw content the body was parsed from or built with.
     */
    String getContent();
}
