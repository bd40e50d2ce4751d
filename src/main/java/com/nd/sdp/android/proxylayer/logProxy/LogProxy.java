/*
 * Static logging facade: class loading picks one ILogProxy, the first from the sorted service
 * lookup or DefaultLogProxy when none is found. Every static level method forwards to that
 * instance, so callers never create or hold a logger themselves.
 */
package com.nd.sdp.android.proxylayer.logProxy;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class LogProxy {
    private static ILogProxy mLogProxy;

    static {
        List<ILogProxy> creators = ServiceLoaderUtils.getFromServiceLoaderAndSort(ILogProxy.class);
        if (!creators.isEmpty()) {
            // The choice is made once in the static initializer and stays fixed afterwards, so
            // implementations registered after this class loads are not picked up.
            mLogProxy = creators.get(0);
        } else {
            mLogProxy = new DefaultLogProxy();
        }
    }

    public LogProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void d(String pTag, String pMessage) {
        mLogProxy.d(pTag, pMessage);
    }

    public static void i(String pTag, String pMessage) {
        mLogProxy.i(pTag, pMessage);
    }

    public static void w(String pTag, String pMessage) {
        mLogProxy.w(pTag, pMessage);
    }

    public static void e(String pTag, String pMessage) {
        mLogProxy.e(pTag, pMessage);
    }

    public static void v(String pTag, String pMessage) {
        mLogProxy.v(pTag, pMessage);
    }
}
