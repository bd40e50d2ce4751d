/*
 * Captures the generic type ChargeData as a Gson TypeToken subclass, so SignChecker can hand its
 * Type to Gson.fromJson.
 */
package com.nd.paysdk.core.security;

import com.google.gson.reflect.TypeToken;
import com.nd.paysdk.model.ChargeData;
import com.nd.sdp.imapp.fix.ImAppFix;

final class ChargeDataType extends TypeToken<ChargeData> {
    ChargeDataType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
