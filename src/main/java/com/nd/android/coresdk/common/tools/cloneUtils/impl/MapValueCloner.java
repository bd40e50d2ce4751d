/*
 * Shallow-copies a Map: a new map made from the source through
 * ReflectUtils.createNoArgumentInstance gets every mapping through putAll, so the keys and values
 * are the same objects in both maps.
 */
package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

public class MapValueCloner implements IValueCloner {
    public MapValueCloner() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object clone(@NonNull Object obj) {
        Map ret = (Map)obj;

        // A null source yields null.
        if (obj == null) {
            ret = null;
        } else {
            Map objMap = (Map)obj;
            ret = ReflectUtils.createNoArgumentInstance(objMap);
            ret.putAll(objMap);
        }
        return ret;
    }
}
