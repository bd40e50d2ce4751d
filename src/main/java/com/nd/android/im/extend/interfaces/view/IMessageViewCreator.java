package com.nd.android.im.extend.interfaces.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Makes the chat list's view of a kind of message (a content type) that another component adds;
 * found by the service loader.
 */
public interface IMessageViewCreator {

    /**
     * @param showTime whether the view shows the message's time
     * @return a view that implements {@link IChatListItemView}
     */
    View createView(Context context, boolean showTime);

    /** Whether this creator shows the message (of its content type). */
    boolean isSupportMessage(ISDPMessage msg);

    /** The content type of the messages it shows. */
    @NonNull
    String getSupportContentType();
}
