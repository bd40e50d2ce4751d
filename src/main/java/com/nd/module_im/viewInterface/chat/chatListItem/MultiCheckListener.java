/*
 * Callback a chat item uses to open multi-select mode and to add or remove one message from the
 * selection.
 */
package com.nd.module_im.viewInterface.chat.chatListItem;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface MultiCheckListener {

    /**
     * 打开多选模式并显示复选框
     */
    void openMultiCheck();

    /**
     * 将某条消息选中
     */
    void check(ISDPMessage sdpMessage);

    /**
     * 将某条消息去掉选中
     */
    void unCheck(ISDPMessage sdpMessage);
}
