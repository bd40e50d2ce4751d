/*
 * Jackson binding target for a channel-list response: the JSON object's "data" array becomes an
 * array of Channel entries, each carrying a payment channel code, a display name and two picture
 * strings, one for the enabled state and one for the disabled state. The selector parses the
 * provider's JSON into this type, filters the array and binds it to its rows. Each row's tag holds
 * its Channel.
 */
package com.nd.sdp.android.paychannelview.base;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PayChannelBean {
    /**
     * One entry of the "data" array. Its payment_channel code is the value the selector compares
     * against such codes as "CHANNEL_EMONEY" and "CHANNEL_GOLD", and against the caller's hidden
     * list.
     */
    public static class Channel {
        @JsonProperty("payment_channel")
        private String payment_channel;
        @JsonProperty("channel_name")
        private String channel_name;
        @JsonProperty("channel_pic_enable")
        private String channel_pic_enable;
        @JsonProperty("channel_pic_disable")
        private String channel_pic_disable;

        public Channel() {
            if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
        }

        public String getPayment_channel() {
            return payment_channel;
        }

        public void setPayment_channel(String payment_channel) {
            this.payment_channel = payment_channel;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getChannel_pic_enable() {
            return channel_pic_enable;
        }

        public void setChannel_pic_enable(String channel_pic_enable) {
            this.channel_pic_enable = channel_pic_enable;
        }

        public String getChannel_pic_disable() {
            return channel_pic_disable;
        }

        public void setChannel_pic_disable(String channel_pic_disable) {
            this.channel_pic_disable = channel_pic_disable;
        }
    }

    /**
     * Returns the array Jackson filled. It is null when the JSON had no "data" key, and the
     * selector checks for that before using it.
     */
    public Channel[] getChannels() {
        return channels;
    }

    public void setChannels(Channel[] channels) {
        this.channels = channels;
    }

    /**
     * The JSON key is "data", not "channels". Only the Java field name differs from the wire name.
     */
    @JsonProperty("data")
    private Channel[] channels;

    public PayChannelBean() {
        if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
    }
}
