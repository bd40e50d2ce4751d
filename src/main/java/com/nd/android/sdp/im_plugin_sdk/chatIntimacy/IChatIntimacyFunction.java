package com.nd.android.sdp.im_plugin_sdk.chatIntimacy;

/**
 * The chat intimacy plugin: where its setting page is.
 */
public interface IChatIntimacyFunction {

    /**
     * @return the URL (cmp:// or http) of the chat intimacy setting page
     */
    String getChatIntimacySetting();
}
