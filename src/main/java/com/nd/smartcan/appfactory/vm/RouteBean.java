/*
 * Mutable value holder pairing a source URL with the destination URL it routes to. Both strings
 * are set at construction, can be replaced through setters, and are printed by toString for
 * logging.
 */
package com.nd.smartcan.appfactory.vm;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 路由表bean
 */
public final class RouteBean {
    private String mDestinationUrl;
    private String mSourceUrl;
    public RouteBean(String sourceUrl,String destinationUrl){
        mSourceUrl = sourceUrl;
        mDestinationUrl = destinationUrl;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public String getDestinationUrl() {
        return mDestinationUrl;
    }

    public void setDestinationUrl(String mDestinationUrl) {
        this.mDestinationUrl = mDestinationUrl;
    }

    public String getSourceUrl() {
        return mSourceUrl;
    }

    public void setSourceUrl(String mSourceUrl) {
        this.mSourceUrl = mSourceUrl;
    }

    @Override
    public String toString() {
        // Prints the destination before the source.
        return "RouteBean{" +
                "mDestinationUrl='" + mDestinationUrl + '\'' +
                ", mSourceUrl='" + mSourceUrl + '\'' +
                '}';
    }
}
