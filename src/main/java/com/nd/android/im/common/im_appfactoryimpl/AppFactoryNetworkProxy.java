package com.nd.android.im.common.im_appfactoryimpl;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.proxylayer.networkProxy.INetworkProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The proxy layer's name lookup: the system resolver; null when the host can't be resolved.
 */
@Service(INetworkProxy.class)
@Keep
public class AppFactoryNetworkProxy implements INetworkProxy {

    private static final String TAG = "AppFactoryNetworkProxy";

    @Override
    public InetAddress[] getServerIPAddrList(String pServerAddress) {
        try {
            return InetAddress.getAllByName(pServerAddress);
        } catch (UnknownHostException e) {
            LogProxy.w(TAG, "can't resolve " + pServerAddress + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
