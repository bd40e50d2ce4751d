package com.nd.android.smartcan.network.socket;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The input stream of an {@link SNSocket}; knows the domain and address it is connected to.
 */
public class SNSocketInputStream extends FilterInputStream {

    private final String mDomain;
    private final String mIp;
    private final int mIpType;

    public SNSocketInputStream(InputStream in, String domain, String ip, int ipType) {
        super(in);
        mDomain = domain;
        mIp = ip;
        mIpType = ipType;
    }

    public String getDomain() {
        return mDomain;
    }

    public String getIp() {
        return mIp;
    }

    public int getIpType() {
        return mIpType;
    }
}
