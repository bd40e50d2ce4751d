/*
 * Gson type token for ChargeData; PayManager.failPay calls getType on it to read the order number
 * and channel for the log.
 */
package com.nd.paysdk.impl;

import com.google.gson.reflect.TypeToken;
import com.nd.paysdk.model.ChargeData;
import com.nd.sdp.imapp.fix.ImAppFix;

final class FailChargeDataType extends TypeToken<ChargeData> {
    final PayManager owner;

    FailChargeDataType(PayManager owner) {
        super();
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
