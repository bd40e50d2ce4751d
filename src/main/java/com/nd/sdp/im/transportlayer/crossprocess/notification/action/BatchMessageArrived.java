/*
 * Runnable action that passes a batch of arrived messages with a timestamp and count to the
 * notification operator when run.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * [接口]收到新消息
 */
public class BatchMessageArrived extends BaseNotificationAction {

    /**
     * Held by reference, so the operator gets the list as it stands when the action runs, not when
     * it was built.
     */
    private List<SDPArriveMessage> messages;

    private long timestamp;

    private int count;

    public BatchMessageArrived(List<SDPArriveMessage> messages, long time, int count) {
        super();

        this.messages = messages;
        this.timestamp = time;
        this.count = count;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // A RemoteException is only printed, so run's logging and reporting never see it.
        try {
            mNotificationOperator.onBatchMessageArrived(messages, timestamp, count);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
