/*
 * Wraps another message body so it is handled locally. Content type, search text and content all
 * come from the wrapped body. Sending goes through a LocalMessageSender, and no acknowledgement is
 * requested.
 */
package com.nd.android.coresdk.message.body.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.android.coresdk.message.messageSender.impl.LocalMessageSender;
import com.nd.sdp.imapp.fix.Hack;

public class LocalMessageBody extends BaseBody {

    private IMessageBody wrappedBody;

    public LocalMessageBody(@NonNull IMessageBody body) {
        wrappedBody = body;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getContentType() {
        return wrappedBody.getContentType();
    }

    @Override
    public String encode() {
        String content = wrappedBody.encode();
        // When the wrapped body's encoded form is null or empty, the wrapped body's raw content is
        // returned in its place.
        return TextUtils.isEmpty(content) ? wrappedBody.getContent() : content;
    }

    @Override
    public String getSearchText() {
        return wrappedBody.getSearchText();
    }

    @Override
    public String getContent() {
        return wrappedBody.getContent();
    }

    @Override
    public IMessageSender getSender() {
        // A new LocalMessageSender is created on every call, so this body is never given to a
        // sender that transmits.
        return new LocalMessageSender();
    }

    @Override
    public boolean isNeedAck() {
        return false;
    }

    /**
     * Gives callers the wrapped body, which holds the real type and data behind this local
     * wrapper.
     */
    public IMessageBody getRealMessageBody() {
        return wrappedBody;
    }
}
