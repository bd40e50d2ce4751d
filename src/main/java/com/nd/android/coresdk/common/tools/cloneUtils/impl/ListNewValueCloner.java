/*
 * Deep-copies a List. A new list is made from the source through
 * ReflectUtils.createNoArgumentInstance. Each element is then visited in iteration order, copied
 * by the cloner ValueClonerFactory returns for the element's runtime class, and appended.
 */
package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import com.nd.android.coresdk.common.tools.cloneUtils.ValueClonerFactory;
import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;
import java.util.List;

public class ListNewValueCloner implements IValueCloner {
    public ListNewValueCloner() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object clone(Object obj) {
        List ret = (List)obj;

        // A null source returns null before any reflective construction is attempted.
        if (obj == null) {
            ret = null;
        } else {
            List<?> objList = (List<?>)obj;
            ret = ReflectUtils.createNoArgumentInstance(objList);
            Iterator<?> iterator = objList.iterator();
            while (iterator.hasNext()) {
                Object objItem = iterator.next();
                // A null element is copied as null.
                if (objItem == null) {
                    ret.add(null);
                    continue;
                }
                // The null check above is required because calling getClass on a null element
                // would throw.
                Class<?> clazz = objItem.getClass();
                // The cloner is chosen per element, so in a list that mixes types each element is
                // copied by the cloner for its own class.
                Object newObj = ValueClonerFactory.INSTANCE.getCloner(clazz, true).clone(objItem);
                // Every element is added, so the copy keeps the source's length.
                ret.add(newObj);
            }
        }
        return ret;
    }
}
