/*
 * Caster behind the "boolean" and "Boolean" names.
 */
package com.nd.sdp.im.common.utils.xmlUtils.valueCaster.impl;

import com.nd.sdp.im.common.utils.xmlUtils.valueCaster.IValueCaster;
import com.nd.sdp.imapp.fix.ImAppFix;

public class BooleanValueCaster implements IValueCaster<Boolean> {
    public BooleanValueCaster() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Null gives false; otherwise the value's text goes to Boolean.parseBoolean, which is true
     * only for "true" in any letter case, so "1" or "yes" give false.
     */
    @Override
    public Boolean castValue(Object value) {

        return value == null ? false : Boolean.parseBoolean(value.toString());
    }
}
