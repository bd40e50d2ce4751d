/*
 * Selects the payment backend: 0 for production, 1 for sandbox.
 */
package com.nd.paysdk.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PayEnvType {
    public static final  int PRODUCT_ENV = 0;
    public static final  int SANDBOX_ENV = 1;

    public PayEnvType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
