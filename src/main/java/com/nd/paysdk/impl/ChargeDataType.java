/*
 * Gson type token for ChargeData; PayManager.payWithInnerPay calls getType on it to parse the
 * charge JSON.
 */
package com.nd.paysdk.impl;

import com.google.gson.reflect.TypeToken;
import com.nd.paysdk.model.ChargeData;
import com.nd.sdp.imapp.fix.ImAppFix;

final class ChargeDataType extends TypeToken<ChargeData> {
    final PayManager owner;

    ChargeDataType(PayManager owner) {
        super();
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
