/*
 * Base for notification actions that carry one message; the parent constructor's context and login
 * checks run first, then a null message is rejected, so subclasses can pass mMessage to the
 * operator without checking it.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseMessageNotificationAction extends BaseNotificationAction {

    protected BaseSdpMessage mMessage;

    public BaseMessageNotificationAction(BaseSdpMessage message) {

        if (message == null) {
            throw new IllegalArgumentException("Message can not be null.");
        }

        this.mMessage = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
