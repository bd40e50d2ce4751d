/*
 * Hands the whole copy of a single object to ObjectCloner.partialClone, so whatever depth of copy
 * that method makes is exactly what this cloner returns.
 */
package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.cloneUtils.ObjectCloner;
import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ObjectNewValueCloner implements IValueCloner {
    public ObjectNewValueCloner() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object clone(@NonNull Object obj) {
        return ObjectCloner.partialClone(obj);
    }
}
