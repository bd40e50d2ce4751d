/*
 * Caster behind the "String" name.
 */
package com.nd.sdp.im.common.utils.xmlUtils.valueCaster.impl;

import com.nd.sdp.im.common.utils.xmlUtils.valueCaster.IValueCaster;
import com.nd.sdp.imapp.fix.ImAppFix;

public class StringValueCaster implements IValueCaster<String> {
    public StringValueCaster() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Casts rather than converts: null stays null, and a non-String value throws
     * ClassCastException instead of being turned into text.
     */
    @Override
    public String castValue(Object value) {
        return (String) value;
    }
}
