package com.nd.module_im.chatfilelist.bean;

/**
 * A file of a chat, by its content-service url (as a message's file names it).
 */
public class ChatFileBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
