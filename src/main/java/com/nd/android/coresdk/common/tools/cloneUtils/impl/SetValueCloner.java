/*
 * Shallow-copies a Set: a new set made from the source through
 * ReflectUtils.createNoArgumentInstance receives every element through addAll, so both sets share
 * the same element objects.
 */
package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Set;

public class SetValueCloner implements IValueCloner {
    public SetValueCloner() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object clone(@NonNull Object obj) {
        Set ret = (Set)obj;

        // A null source yields null.
        if (obj == null) {
            ret = null;
        } else {
            Set objSet = (Set)obj;
            ret = ReflectUtils.createNoArgumentInstance(objSet);
            ret.addAll(objSet);
        }
        return ret;
    }
}
