/*
 * Action that hands a batch of conversation messages, with conversation id, total count and
 * timestamp, to the operator's big-conversation batch callback.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * [接口]群组消息批量回调
 */
public class ConvMsgBatchArrived extends BaseNotificationAction {


    /**
     * Final references, but the list contents can still change before run.
     */
    private final List<SDPConvMessage> messages;
    private final String convId;
    private int totalCount;
    private long timestamp;

    public ConvMsgBatchArrived(String convId, int totalCount, long timestamp, List<SDPConvMessage> messages) {
        super();

        this.convId = convId;
        this.totalCount = totalCount;
        this.timestamp = timestamp;
        this.messages = messages;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            // Arguments go in constructor order: id, total count, timestamp, then messages. A
            // RemoteException is only printed.
            mNotificationOperator.onBigConvMsgBatchArrived(convId, totalCount, timestamp,messages);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
