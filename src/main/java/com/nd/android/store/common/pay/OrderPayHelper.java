package com.nd.android.store.common.pay;

/**
 * Paying the store's orders.
 */
public final class OrderPayHelper {

    /** The log tag of the store's payments. */
    public static final String TAG = "OrderPayHelper";

    private OrderPayHelper() {
    }
}
