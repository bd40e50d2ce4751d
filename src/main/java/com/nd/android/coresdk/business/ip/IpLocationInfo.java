package com.nd.android.coresdk.business.ip;

/**
 * Where an IP address is located.
 */
public class IpLocationInfo {

    public String ip;
    public String location;

    public IpLocationInfo() {
    }

    public IpLocationInfo(String ip, String location) {
        this.ip = ip;
        this.location = location;
    }
}
