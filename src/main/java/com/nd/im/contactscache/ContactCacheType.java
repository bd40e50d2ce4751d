package com.nd.im.contactscache;

/**
 * Kinds of contacts whose names and details are cached.
 */
public enum ContactCacheType {
    USER,
    GROUP,
    FRIEND,
    AGENT,
    PSP,
    ANONYMOUS,
    CHATROOM_ANONYMOUS,
    CHATROOM_REAL_NAME
}
