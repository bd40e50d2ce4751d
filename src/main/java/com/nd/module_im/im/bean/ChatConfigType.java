package com.nd.module_im.im.bean;

/**
 * The kinds of conversation the chat page's settings name: the stick-on-top and no-disturb lists
 * of the page configuration ({@code im_top_property_unable_item},
 * {@code im_no_disturb_property_unable_item}) hold their string values.
 */
public enum ChatConfigType {
    p2p("p2p"),
    group("group"),
    agent("agent"),
    psp("psp");

    private final String mValue;

    ChatConfigType(String value) {
        mValue = value;
    }

    public String getStringValue() {
        return mValue;
    }
}
