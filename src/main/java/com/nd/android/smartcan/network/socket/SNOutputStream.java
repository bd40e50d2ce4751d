package com.nd.android.smartcan.network.socket;

import java.io.FilterOutputStream;
import java.io.OutputStream;

/**
 * The output stream of an {@link SNSocket}; knows the domain and address it is connected to.
 */
public class SNOutputStream extends FilterOutputStream {

    private final String mDomain;
    private final String mIp;
    private final int mIpType;

    public SNOutputStream(OutputStream out, String domain, String ip, int ipType) {
        super(out);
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
