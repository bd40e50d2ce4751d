/*
 * Action that passes receipt summaries for a conversation to the operator's delivered-dispatch
 * callback.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * [接口]群组消息通知
 */
public class ConvMsgDeliveredDispatch extends BaseNotificationAction {
    private final String convId;
    /**
     * May be null or empty; it is forwarded unchecked.
     */
    private final List<ReceiptSummary> summaries;

    public ConvMsgDeliveredDispatch(String convId, List<ReceiptSummary> summaries) {
        super();

        this.convId = convId;
        this.summaries = summaries;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        // Errors from the cross-process call stop here with a printed trace and are not reported
        // through run.
        try {
            mNotificationOperator.onConvMsgDeliveredDispatch(convId, summaries);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
