package com.nd.sdp.im.imcore.processor;

import android.os.Bundle;

/**
 * Handles one kind of notification from the transport (chat-room logins, member changes,
 * delivery receipts ...), found by its code.
 */
public interface INotificationProcessor {

    /**
     * The notification code this processor handles.
     */
    int getCode();

    void process(Bundle bundle);
}
