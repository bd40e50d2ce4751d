package com.nd.sdp.android.module.mutual.common;

import java.io.Serializable;

/**
 * What a channel's fragment tells the tab bar about itself (argument {@link Constants#CHANNEL_INFO}).
 */
public class ChannelInfo implements Serializable {

    private final String mDisplayName;

    public ChannelInfo(String displayName) {
        mDisplayName = displayName;
    }

    /**
     * The tab title the fragment asks for.
     */
    public String getDisplayName() {
        return mDisplayName;
    }
}
