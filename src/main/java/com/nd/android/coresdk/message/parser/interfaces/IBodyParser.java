package com.nd.android.coresdk.message.parser.interfaces;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;

/**
 * Parses message content of one content type into a body.
 */
public interface IBodyParser<T extends IMessageBody> {

    String getContentType();

    T parseBody(String content);
}
