/*
 * Exposes the application Context supplied by EnvironmentProxy through a static accessor for code
 * in this package.
 */
package com.nd.im.friend.sdk;

import android.content.Context;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

public class InnerContextProvider {
    public InnerContextProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Context getContext() {
        return EnvironmentProxy.getContext();
    }
}
