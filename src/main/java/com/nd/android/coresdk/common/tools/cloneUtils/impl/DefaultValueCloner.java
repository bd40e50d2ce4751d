/*
 * Makes no copy at all: clone returns the reference it was given, null included, so the caller and
 * the result share one object.
 */
package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DefaultValueCloner implements IValueCloner {
    public DefaultValueCloner() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object clone(Object obj) {
        return obj;
    }
}
