package com.nd.android.im.extend.interfaces;

/**
 * <pre>
 * 删除说明:
 * 此接口无法支持多个监听器，无法满足业务方需求，应当使用IAllMessageReadListener2替代之
 *
 * 概述: 群聊，所有用户已读消息回调
 * </pre>
 */
@Deprecated
public interface IAllMessageReadListener {

    /**
     * Single-callback form with no return value, so it cannot stop other listeners from receiving
     * the event.
     */
    public void onAllMessageRead();
}
