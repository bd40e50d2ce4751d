package com.nd.sdp.android.paychannelview.out;

/**
 * Told when the payer picks another pay channel.
 */
public interface PayChannelChangeListener {

    /**
     * @param channelName the channel code, e.g. "CHANNEL_ALIPAY"
     */
    void onPayChannelChange(String channelName);
}
