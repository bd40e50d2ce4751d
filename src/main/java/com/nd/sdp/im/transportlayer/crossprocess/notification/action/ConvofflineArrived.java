/*
 * Action that passes a list of subscribed conversations and a timestamp to the operator's
 * big-conversation offline-arrival callback.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * [接口]大群离线消息批量到达
 */
public class ConvofflineArrived extends BaseNotificationAction {

    /**
     * Final reference to the caller's list; its contents are read only when the action runs.
     */
    private final List<SDPSubscribedConv> subscribedConvs;
    private long timestamp;

    public ConvofflineArrived(List<SDPSubscribedConv> subscribedConvs, long timestamp) {
        super();

        this.subscribedConvs = subscribedConvs;
        this.timestamp = timestamp;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // Remote failures are printed only and never reach run's reporting.
        try {
            mNotificationOperator.onBigConvOfflineArrived(subscribedConvs, timestamp);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
