/*
 * Shared string keys for passing a resource id, a play flag, content and a library id between
 * components; lookups must match these values exactly, including case.
 */
package com.nd.hy.android.content.lib.player.config;

public interface BundleKey {

    String LIV_AID = "liv_aid";

    String LIV_BID = "liv_bid";
    /**
     * 资源id
     */
    String RESOURCE_ID = "RESOURCE_ID";
    /**
     * 是否可以播放
     */
    String IS_CAN_PLAY = "IS_CAN_PLAY";
    /**
     * content
     */
    String CONTENT = "content";
    /**
     * content library id
     */
    String CONTENT_LIBRARY_ID = "CONTENT_LIBRARY_ID";
}
