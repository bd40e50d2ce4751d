/*
 * Integer result codes: 0 means success and each failure is a distinct negative value; -4 to -6
 * are not defined here, so code mapping these must not assume a continuous range.
 */
package com.nd.paysdk.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int DATA_ERROR = -1;
    public static final int CANCEL = -2;
    public static final int UNKNOWN = -3;
    public static final int NOT_INSTALL_WX = -7;
    public static final int PAYMENT_NOT_SUPPORTED = -8;
    public static final int PAY_SDK_INIT_FAILED = -9;
    public static final int CONFIG_INVALID = -10;
    public static final int NETWORK_ERROR = -11;

    public ErrorCode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
