/*
 * Deep-copies a Set. A new set is made from the source through
 * ReflectUtils.createNoArgumentInstance. Each element is read from a toArray snapshot, copied by
 * the cloner ValueClonerFactory picks for it, and added.
 */
package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.cloneUtils.ValueClonerFactory;
import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Set;

public class SetNewValueCloner implements IValueCloner {
    public SetNewValueCloner() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object clone(@NonNull Object obj) {
        Set ret = (Set)obj;

        if (obj == null) {
            ret = null;
        } else {
            Set<?> objDirtList = (Set<?>)obj;
            ret = ReflectUtils.createNoArgumentInstance(objDirtList);
            Object[] objArray = objDirtList.toArray();
            for (int idx = 0, nLen = objArray.length; idx < nLen; idx++) {
                Object objItem = objArray[idx];
                Object newObj = ValueClonerFactory.INSTANCE.getCloner(objItem, true).clone(objItem);
                // Set rules apply on add, so if two source elements clone to values that the new
                // set treats as equal, the copy ends up with fewer elements than the source.
                ret.add(newObj);
            }
        }
        return ret;
    }
}
