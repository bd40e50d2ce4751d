/*
 * Caster behind the "long" and "Long" names that does not throw on bad text.
 */
package com.nd.sdp.im.common.utils.xmlUtils.valueCaster.impl;

import com.nd.sdp.im.common.utils.xmlUtils.valueCaster.IValueCaster;
import com.nd.sdp.imapp.fix.ImAppFix;

public class LongValueCaster implements IValueCaster<Long> {
    public LongValueCaster() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Defaults to 0L: null input, or text Long.parseLong rejects (e.g. "1e3", "12.5", or
     * "9223372036854775808", one past Long.MAX_VALUE), returns 0 after the stack trace prints.
     */
    @Override
    public Long castValue(Object value) {
        Long tValue = 0L;

        if (value != null) {
            try {
                tValue = Long.parseLong(value.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return tValue;
    }
}
