package com.nd.sdp.android.pay.ack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The orders being paid through acknowledged events, by order id.
 */
public final class PayAckManager {

    private static final PayAckManager INSTANCE = new PayAckManager();

    private final Map<String, PaySideUsedAck> mAcks = new ConcurrentHashMap<>();

    private PayAckManager() {
    }

    public static PayAckManager getInstance() {
        return INSTANCE;
    }

    public void put(String orderId, PaySideUsedAck ack) {
        if (orderId != null) {
            mAcks.put(orderId, ack);
        }
    }

    /**
     * @return the order's acknowledgement, or null when it was not paid through an acknowledged event
     */
    public PaySideUsedAck getPaySideAck(String orderId) {
        return orderId == null ? null : mAcks.get(orderId);
    }

    /** Whether the order is being paid through an acknowledged event. */
    public boolean isOrderUseAck(String orderId) {
        return getPaySideAck(orderId) != null;
    }

    void remove(String orderId) {
        if (orderId != null) {
            mAcks.remove(orderId);
        }
    }
}
