package com.nd.android.im.extend.interfaces;

/**
 * <pre>
 * 概述: 群聊，消息已读回调
 * </pre>
 */
public interface IMessageReadListener {
    /**
     * 消息被阅读回调
     *
     * @param messageId
     * @return true 拦截消息不再向下传递；false 消息不拦截继续向后传递
     */
    boolean onMessageRead(String messageId);
}
