/*
 * Caster behind the "int" and "Integer" names that does not throw on bad text.
 */
package com.nd.sdp.im.common.utils.xmlUtils.valueCaster.impl;

import com.nd.sdp.im.common.utils.xmlUtils.valueCaster.IValueCaster;
import com.nd.sdp.imapp.fix.ImAppFix;

public class IntegerValueCaster implements IValueCaster<Integer> {
    public IntegerValueCaster() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Defaults to 0: null input, or text Integer.parseInt rejects (e.g. "12.5", " 7", or
     * "3000000000", which overflows int), returns 0 after the stack trace prints.
     */
    @Override
    public Integer castValue(Object value) {
        Integer tValue = 0;

        if (value != null) {
            try {
                tValue = Integer.parseInt(value.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return tValue;
    }
}
