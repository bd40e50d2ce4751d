package com.nd.sdp.im.transportlayer.core;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

/**
 * Carries notifications from the transport to the IM core; actions wait until the core's
 * notification service is bound.
 */
public interface ICoreLayerNotificationOperatorProxy {

    void enqueue(BaseNotificationAction action);

    void clearDelayedActions();
}
