/*
 * Shared constants for the remind component: its id, the default ring duration and expiry in
 * seconds, the dentry URI prefix, and the payment-success event name.
 */
package com.nd.android.im.remind.sdk;

public class RemindConst {
    public static final String COMPONENT_ID = "com.nd.social.remindcomponent";

    public static final int DEFAULT_REMINDER_DURATION = 15;   //second
    /**
     * 15 minutes, that is 900 seconds.
     */
    public static final int DEFAULT_REMINDER_EXPIRED = 15 * 60;   //second
    public static final String DENTRY_PREFIX = "dentry://";

    //支付成功的事件
    public static final String PAY_SUCCESS = "PAYMENT/PAY_SUCCESS";
}
