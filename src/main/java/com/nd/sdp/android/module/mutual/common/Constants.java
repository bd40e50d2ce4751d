package com.nd.sdp.android.module.mutual.common;

/**
 * Keys shared by the mutual module and its channels.
 */
public final class Constants {

    /**
     * Fragment argument holding the {@link ChannelInfo} of a channel page.
     */
    public static final String CHANNEL_INFO = "channel_info";

    private Constants() {
    }
}
