/*
 * Lists the six states a payment can report, including in-progress Paying and not-started Unpay.
 */
package com.nd.paysdk.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum PayState {
    Success,
    Cancel,
    Fail,
    Paying,
    Unpay,
    Unknown;

    PayState() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
