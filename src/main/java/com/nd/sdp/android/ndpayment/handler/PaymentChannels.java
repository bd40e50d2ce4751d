package com.nd.sdp.android.ndpayment.handler;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The pay channels the payment module pays with itself.
 */
final class PaymentChannels {

    private static final Set<String> CHANNELS = new HashSet<>(Arrays.asList(
            "CHANNEL_EMONEY", "CHANNEL_EMONEY_RMB", "CHANNEL_ALIPAY", "CHANNEL_ALIPAY_WISE",
            "CHANNEL_WECHAT", "CHANNEL_WECHAT_WISE", "CHANNEL_PAYPAL", "CHANNEL_ADYEN_WEB",
            "CHANNEL_ADYEN_SDK", "CHANNEL_GOLD", "CHANNEL_POINT", "CHANNEL_GUARDCOIN",
            "CHANNEL_FRIEND_PAY", "CHANNEL_CASH"));

    private PaymentChannels() {
    }

    static boolean isSupported(String channel) {
        return CHANNELS.contains(channel);
    }
}
