/*
 * Copies a Map with cloned values. A new map is made from the source through
 * ReflectUtils.createNoArgumentInstance. Each entry is then copied with its key reference kept
 * as-is and its value replaced by the copy from the cloner ValueClonerFactory returns for the
 * value's runtime class.
 */
package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.cloneUtils.ValueClonerFactory;
import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapNewValueCloner implements IValueCloner {
    public MapNewValueCloner() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object clone(@NonNull Object obj) {
        Map ret = (Map)obj;

        // A null source yields null without reading any entries.
        if (obj == null) {
            ret = null;
        } else {
            Map<?, ?> objMap = (Map<?,?>)obj;
            Set<?> entrySet = objMap.entrySet();
            ret = ReflectUtils.createNoArgumentInstance(objMap);
            for (Iterator<?> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Map.Entry<?,?> entry = (Map.Entry<?,?>)iterator.next();
                // Keys are not cloned, so the source and the copy share key objects; only the
                // values are duplicated.
                Object oKey = entry.getKey();
                Object oValue = entry.getValue();
                // A null value is copied as null without cloning.
                Object newObj = null;
                if (oValue != null) {
                    Class<?> clazz = oValue.getClass();
                    newObj = ValueClonerFactory.INSTANCE.getCloner(clazz, true).clone(oValue);
                }
                // Every entry is kept in the copy, including those whose cloned value is null.
                ret.put(oKey, newObj);
            }
        }
        return ret;
    }
}
