/*
 * Shallow-copies an array: the result is a new array with the same component type and length, and
 * its slots hold the same element references as the source, so the elements are shared rather than
 * copied.
 */
package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Array;

public class ArrayValueCloner implements IValueCloner {
    public ArrayValueCloner() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object clone(@NonNull Object obj) {
        Object ret = obj;

        if (obj == null) {
            ret = null;
        } else {
            Class<?> clazz = obj.getClass().getComponentType();
            int nBound = Array.getLength(obj);
            ret = Array.newInstance(clazz, nBound);

            for (int i = 0; i < nBound; i++) {
                Object objItem = Array.get(obj, i);
                // For a String[]{"a","b"}, the copy is a separate String[2] that holds the very
                // same two String objects.
                Array.set(ret, i, objItem);
            }
        }
        return ret;
    }
}
