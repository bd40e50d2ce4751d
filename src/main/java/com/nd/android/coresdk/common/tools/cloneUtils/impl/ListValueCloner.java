/*
 * Shallow-copies a List: a new list made from the source through
 * ReflectUtils.createNoArgumentInstance receives every source element through addAll, so both
 * lists share the same element objects in the same order.
 */
package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class ListValueCloner implements IValueCloner {
    public ListValueCloner() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object clone(Object obj) {
        List ret = (List)obj;

        // A null source yields null.
        if (obj == null) {
            ret = null;
        } else {
            List objList = (List)obj;
            ret = ReflectUtils.createNoArgumentInstance(objList);
            ret.addAll(objList);
        }
        return ret;
    }
}
