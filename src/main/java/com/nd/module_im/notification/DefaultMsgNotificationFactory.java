/*
 * Fallback factory that accepts every message, including null, and wraps it in a MsgNotification
 * at priority 0, the lower of the two factories' values. MsgNotificationManager creates one when
 * it has no factory set.
 */
package com.nd.module_im.notification;

import com.nd.android.im.extend.interfaces.notification.IMsgNotification;
import com.nd.android.im.extend.interfaces.notification.IMsgNotificationFactory;
import com.nd.module_im.notification.impl.MsgNotification;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 基础默认消息通知工厂
 */
public class DefaultMsgNotificationFactory implements IMsgNotificationFactory{
    public DefaultMsgNotificationFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IMsgNotification get(ISDPMessage message) {
        return new MsgNotification(message);
    }

    @Override
    public boolean isValid(ISDPMessage message) {
        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
