package com.nd.sdp.android.pay.ack;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * An order paid through an acknowledged event: its result goes back to the caller as an event,
 * after which the order's acknowledgement ends.
 */
public class PaySideUsedAck {

    private final Context mContext;
    private final String mOrderId;

    public PaySideUsedAck(Context context, String orderId) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mOrderId = orderId;
    }

    /**
     * Sends the result event at once (no acknowledgement awaited) and ends the order's tracking.
     */
    public void doPayResultWithoutAck(String event, MapScriptable result) {
        PayAckManager.getInstance().remove(mOrderId);
        AppFactory.instance().triggerEvent(mContext, event, result);
    }
}
