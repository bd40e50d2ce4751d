/*
 * Base class for JS modules that grants every method access request. allowAccessMethod is final:
 * it logs the caller's access key with the entry name and method, then always returns true.
 * Subclasses supply getEntryName and the remaining interface members.
 */
package com.nd.android.react.wrapper;

import android.util.Log;

import com.nd.android.react.wrapper.core.ndbridge.IJsAccessControl;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.js.IJsModule;

/**
 * JS模块辅助类
 */

public abstract class SimpleJsModule implements IJsAccessControl, IJsModule {

    public SimpleJsModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final boolean allowAccessMethod(String genAccessKey, String method) {

        Log.d("SimpleJsModule", "the " + genAccessKey + " apply access " + getEntryName() + "." + method);

        return true;
    }
}
