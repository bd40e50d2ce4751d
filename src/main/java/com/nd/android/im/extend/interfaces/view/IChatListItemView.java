package com.nd.android.im.extend.interfaces.view;

import android.support.annotation.NonNull;
import android.view.View;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * A row of the chat's message list.
 */
public interface IChatListItemView {

    /** Shows the message. */
    void setData(@NonNull ISDPMessage msg);

    /** The message shown. */
    ISDPMessage getData();

    /** The row's view. */
    View getView();

    /** Lets go of what the row holds (its list is gone). */
    void destroy();
}
