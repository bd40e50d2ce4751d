package com.nd.android.smartcan.network.dns;

import com.nd.android.smartcan.network.IUrlConverter;
import com.nd.smartcan.commons.util.logger.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Name resolution for the network layer. Resolves through the system resolver and leaves URLs as
 * they are; the place where an access optimisation would plug in.
 */
public final class DnsOptimizer implements IUrlConverter {

    private static final String TAG = "DnsOptimizer";
    private static final DnsOptimizer INSTANCE = new DnsOptimizer();

    private DnsOptimizer() {
    }

    public static DnsOptimizer getInstance() {
        return INSTANCE;
    }

    /** @return the addresses of the host, null when it can't be resolved */
    public static InetAddress[] getBetterHostByName(String host) {
        try {
            return InetAddress.getAllByName(host);
        } catch (UnknownHostException | SecurityException e) {
            Logger.w(TAG, "resolve " + host + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    public String convertUrl(String url) {
        return url;
    }
}
