package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.interfaces.IMessage;

/**
 * Options shared by every message type; each setter returns the builder so calls can be chained.
 */
public interface IMessageBuilder {

    IMessage build();

    /**
     * 设置消息销毁的时间
     *
     * @param burnTime
     * @return
     */
    IMessageBuilder setBurnTime(int burnTime);

    /**
     * 设置是否为定时消息
     *
     * @param isTimer
     * @return
     */
    IMessageBuilder setIsTimer(boolean isTimer);

    /**
     * 设置是否可以离线
     *
     * @param isOffline
     * @return
     */
    IMessageBuilder setIsOffline(boolean isOffline);

    /**
     * 设置是否有序消息
     *
     * @param isSendInOrder
     * @return
     */
    IMessageBuilder setIsSendInOrder(boolean isSendInOrder);

    /**
     * 消息闪动次数
     *
     * @param blinkCode
     * @return
     */
    IMessageBuilder setBlinkCode(int blinkCode);

    /**
     * 设置消息类别
     *
     * @param flag
     * @return
     */
    IMessageBuilder setFlag(int flag);
    
    /**
     * 设置只为本地消息，不进行发送
     *
     * @return
     */
    IMessageBuilder setLocalOnly();

}
