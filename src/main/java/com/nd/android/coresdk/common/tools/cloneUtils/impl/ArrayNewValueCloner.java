/*
 * Deep-copies an array: it builds a new array with the same component type and length, then fills
 * each slot with a copy of the matching source element, made by whichever cloner
 * ValueClonerFactory picks for that element.
 */
package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.cloneUtils.ValueClonerFactory;
import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Array;

public class ArrayNewValueCloner implements IValueCloner {
    public ArrayNewValueCloner() {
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
            // Array.newInstance also accepts primitive component types, so an int[3] source yields
            // a new int[3]. Array.get boxes primitive elements and Array.set unboxes them, so the
            // loop below works for primitive arrays too.
            ret = Array.newInstance(clazz, nBound);

            for (int i = 0; i < nBound; i++) {
                Object objItem = Array.get(obj, i);
                Object newObj = ValueClonerFactory.INSTANCE.getCloner(objItem, true).clone(objItem);
                Array.set(ret, i, newObj);
            }
        }
        return ret;
    }
}
