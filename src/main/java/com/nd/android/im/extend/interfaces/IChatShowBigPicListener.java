/*
 * Notifies when a chat's large-picture view is entered and left.
 */
package com.nd.android.im.extend.interfaces;

/**
 * 描述 聊天界面展示查看大图的回调监听
 */
public interface IChatShowBigPicListener {
    void onChatShowBigPicIn(String conversationId);

    void onChatShowBigPicOut(String conversationId);

}
