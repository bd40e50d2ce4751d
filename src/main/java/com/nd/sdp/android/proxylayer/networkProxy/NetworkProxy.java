/*
 * Forwards address lookups to one INetworkProxy implementation, chosen once when the class loads.
 * The static block runs before any call, so every getServerIPAddrList call uses the same instance.
 * If the service loader finds nothing, the field stays null and each call logs an error and
 * returns null.
 */
package com.nd.sdp.android.proxylayer.networkProxy;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.net.InetAddress;
import java.util.List;

public class NetworkProxy {

    private static final String TAG = "NetworkProxy";

    private static INetworkProxy mNetworkProxy;

    static {
        // Only the first entry of the list returned by getFromServiceLoaderAndSort is kept. Any
        // later entries are ignored.
        List<INetworkProxy> creators = ServiceLoaderUtils.getFromServiceLoaderAndSort(INetworkProxy.class);
        if (!creators.isEmpty()) {
            mNetworkProxy = creators.get(0);
        }
    }

    public static InetAddress[] getServerIPAddrList(String pServerAddress) {
        if (mNetworkProxy == null) {
            LogProxy.e(TAG, "can't found any implementation for INetworkProxy");
            // Callers must handle a null array as well as whatever the implementation returns.
            return null;
        }
        return mNetworkProxy.getServerIPAddrList(pServerAddress);
    }

    public NetworkProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
