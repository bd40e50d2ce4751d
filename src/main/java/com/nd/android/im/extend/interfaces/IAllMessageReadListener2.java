package com.nd.android.im.extend.interfaces;

/**
 * <pre>
 * 概述: 群聊，所有用户已读消息回调
 * </pre>
 */
public interface IAllMessageReadListener2 {

    /**
     * 消息被所有人阅读回调
     *
     * @return true 拦截消息不再向下传递；false 消息不拦截继续向后传递
     */
    boolean onAllMessageRead();
}
