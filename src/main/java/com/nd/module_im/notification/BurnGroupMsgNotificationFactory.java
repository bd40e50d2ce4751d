/*
 * Notification factory for group messages that GroupUtil marks as burn-after-reading. isValid
 * accepts only such non-null messages, and get wraps each one in a BurnMsgGroupNotification. It
 * reports priority 1, while DefaultMsgNotificationFactory reports 0.
 */
package com.nd.module_im.notification;

import android.support.annotation.Keep;

import com.nd.android.im.extend.interfaces.notification.IMsgNotification;
import com.nd.android.im.extend.interfaces.notification.IMsgNotificationFactory;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.notification.impl.BurnMsgGroupNotification;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 阅后即焚(群聊)消息通知工厂
 */
@Keep
public class BurnGroupMsgNotificationFactory implements IMsgNotificationFactory {
    public BurnGroupMsgNotificationFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IMsgNotification get(ISDPMessage message) {
        return new BurnMsgGroupNotification(message);
    }

    @Override
    public boolean isValid(ISDPMessage message) {
        // The null check runs first, so GroupUtil is never handed a null message.
        return message != null && GroupUtil.isBurnMsgGroupMsg(message);
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
