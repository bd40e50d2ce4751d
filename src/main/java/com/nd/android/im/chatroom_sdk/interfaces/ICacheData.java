package com.nd.android.im.chatroom_sdk.interfaces;

/**
 * An entry of the chat-room SDK's caches: it names the key it is kept under.
 */
public interface ICacheData<E> {

    E getKey();
}
