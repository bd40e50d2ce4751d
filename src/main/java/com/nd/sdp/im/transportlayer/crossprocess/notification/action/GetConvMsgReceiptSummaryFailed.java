/*
 * Action that tells the operator a receipt summary fetch failed; it carries no data, so the
 * callback takes no arguments.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * [接口]获取群组消息回执汇总失败
 */
public class GetConvMsgReceiptSummaryFailed extends BaseNotificationAction {
    /**
     * super() runs implicitly, checking context and login provider.
     */
    public GetConvMsgReceiptSummaryFailed() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            mNotificationOperator.onGetConvMsgReceiptSummaryFailed();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
