/*
 * Abstract row that exposes a code string, written by subclasses through the protected field, and
 * an untyped result that each subclass produces.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class ItemAuthInfo extends Item {

    protected String mCode;

    public ItemAuthInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getCode() {
        return mCode;
    }

    public abstract Object getResult();
}
