/*
 * Converts a raw value to a target type chosen by type name. The constructor fills a map from
 * simple class names to casters, and castValue looks the name up and delegates to the caster it
 * finds.
 */
package com.nd.sdp.im.common.utils.xmlUtils.valueCaster;

import com.nd.sdp.im.common.utils.xmlUtils.valueCaster.impl.BooleanValueCaster;
import com.nd.sdp.im.common.utils.xmlUtils.valueCaster.impl.IntegerValueCaster;
import com.nd.sdp.im.common.utils.xmlUtils.valueCaster.impl.LongValueCaster;
import com.nd.sdp.im.common.utils.xmlUtils.valueCaster.impl.StringValueCaster;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

public enum  ValueCasterFactory {
    INSTANCE;

    /**
     * Keys are simple names, so primitive and boxed spellings ("int"/"Integer", "long"/"Long",
     * "boolean"/"Boolean") are registered separately; a qualified name such as "java.lang.Integer"
     * finds nothing.
     */
    private HashMap<String, IValueCaster> mValueCasterMap = new HashMap<>();

    ValueCasterFactory() {
        mValueCasterMap.put(Integer.TYPE.getSimpleName(), new IntegerValueCaster());
        mValueCasterMap.put(Integer.class.getSimpleName(), new IntegerValueCaster());

        mValueCasterMap.put(String.class.getSimpleName(), new StringValueCaster());

        mValueCasterMap.put(Long.class.getSimpleName(), new LongValueCaster());
        mValueCasterMap.put(Long.TYPE.getSimpleName(), new LongValueCaster());

        mValueCasterMap.put(Boolean.TYPE.getSimpleName(), new BooleanValueCaster());
        mValueCasterMap.put(Boolean.class.getSimpleName(), new BooleanValueCaster());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * An unknown or null type name returns the value unchanged: castValue("double", "1.5") gives
     * back the String "1.5", while castValue("int", "42") gives Integer 42.
     */
    public Object castValue(String type, Object value) {
        IValueCaster caster = mValueCasterMap.get(type);


        if (caster != null) {
            return caster.castValue(value);
        }

        return value;
    }
}
