package com.nd.module_im.chatfilelist.bean;

/**
 * A content-service session of a contact's chat files: its key, sent as the "session" url
 * parameter of their downloads.
 */
public class SessionInfo {

    public String sessionKey;
}
