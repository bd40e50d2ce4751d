/*
 * Returns the given object unchanged, so the "copy" is the same reference, and a later change made
 * through either one is seen by both.
 */
package com.nd.android.coresdk.common.tools.cloneUtils.impl;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.tools.cloneUtils.interfaces.IValueCloner;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ObjectValueCloner implements IValueCloner {
    public ObjectValueCloner() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object clone(@NonNull Object obj) {
        return obj;
    }
}
