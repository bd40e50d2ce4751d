package com.nd.android.socialshare.sdk.bean;

/**
 * The share session of one service descriptor, handed to the platforms' click listeners.
 */
public class SocializeEntity {
    public final String mDescriptor;

    public SocializeEntity(String descriptor) {
        mDescriptor = descriptor;
    }
}
