/*
 * Stand-in for the Alipay client sdk's PayTask (com.alipay.sdk:alipaysdk, not on Maven Central).
 * There is no Alipay here: every payment answers "not paid" (status 6001, the user left the
 * payment) unless a test sets another answer with setStandInResult.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays an order with Alipay; {@link #pay} blocks until the payment ends.
 */
public class PayTask {

    private static final String UNPAID = "resultStatus={6001};memo={not paid};result={}";

    private static volatile String sResult = UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * @return the raw answer, "resultStatus={...};memo={...};result={...}"
     */
    public String pay(String orderInfo, boolean showLoading) {
        return sResult;
    }

    /** For tests: the answer of the following payments (null: not paid again). */
    public static void setStandInResult(String result) {
        sResult = result == null ? UNPAID : result;
    }
}
