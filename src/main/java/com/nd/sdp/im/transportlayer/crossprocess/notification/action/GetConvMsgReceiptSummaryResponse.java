/*
 * Action that passes a conversation id and its receipt summaries to the operator's
 * summary-response callback.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * [接口]获取群组消息回执汇总返回
 */
public class GetConvMsgReceiptSummaryResponse extends BaseNotificationAction {

    private String convId;
    /**
     * Neither field is checked; null values reach the operator unchanged.
     */
    private List<ReceiptSummary> summaries;

    public GetConvMsgReceiptSummaryResponse(String convId, List<ReceiptSummary> summaries) {
        super();

        this.convId = convId;
        this.summaries = summaries;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            // A RemoteException is printed and not reported through run.
            mNotificationOperator.onGetConvMsgReceiptSummaryResponse(convId, summaries);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
