package com.nd.sdp.android.ndpayment.entity;

/**
 * A pay channel another component registered: its name and how it is reached (type EVENT, SDK or
 * CMP, and the event name or page address).
 */
public class PaymentBean {

    private String channel_name;
    private String type;
    private String uri;
    private String extra;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channelName) {
        this.channel_name = channelName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
