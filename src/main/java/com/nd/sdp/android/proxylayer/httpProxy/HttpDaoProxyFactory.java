/*
 * Hands out IHttpDaoProxy instances through one IHttpDaoProxyCreator, taken once at class
 * initialization as the first element that ServiceLoaderUtils returns.
 */
package com.nd.sdp.android.proxylayer.httpProxy;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class HttpDaoProxyFactory {
    private static final String TAG = "HttpDaoProxyFactory";
    private static IHttpDaoProxyCreator mCreator = null;

    public HttpDaoProxyFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    static {
        List<IHttpDaoProxyCreator> creators = ServiceLoaderUtils
                .getFromServiceLoaderAndSort(IHttpDaoProxyCreator.class);
        if (!creators.isEmpty()) {
            mCreator = creators.get(0);
        }
    }

    /**
     * 创建HttpDao
     * @return IHttpDaoProxy
     */
    public static IHttpDaoProxy createProxy() {
        // With no creator found, every call logs an error and returns null, so callers must check
        // the result before use.
        if (mCreator == null) {
            LogProxy.e(TAG, "can't found any implementation for IHttpDaoProxyCreator");
            return null;
        } else {
            // Each call asks the creator again, and the creator decides whether a fresh object
            // comes back.
            return mCreator.create();
        }
    }
}
