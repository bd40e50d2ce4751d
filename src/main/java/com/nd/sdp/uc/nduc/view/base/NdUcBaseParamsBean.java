/*
 * Serializable base for parameter objects that carry a view id as their action id, set once in the
 * constructor and read through getActionId.
 */
package com.nd.sdp.uc.nduc.view.base;

import android.support.annotation.IdRes;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public abstract class NdUcBaseParamsBean implements Serializable {

    private static final long serialVersionUID = -7060210544600464481L;
    @IdRes
    protected int mActionId;

    public NdUcBaseParamsBean(@IdRes int actionId) {
        mActionId = actionId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getActionId() {
        return mActionId;
    }
}
