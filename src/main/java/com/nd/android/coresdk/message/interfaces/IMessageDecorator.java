package com.nd.android.coresdk.message.interfaces;

/**
 * Changes how a message presents itself (sender, own message, stored or not), for messages
 * shown on behalf of someone else.
 */
public interface IMessageDecorator {

    String getSender();

    boolean isSaveDb();

    boolean isFromSelf();
}
