package com.nd.sdp.android.ndpayment.entity;

import com.nd.smartcan.commons.util.security.MD5;

/**
 * A point payment of an order: the payer, the point currency, the channel and the signature made
 * with the one-time key.
 */
public class PointRequestParam {

    private final String uid;
    private final String point_name;
    private final String channel;
    private final String order_id;
    private String sign;

    public PointRequestParam(String uid, String pointName, String channel, String orderId) {
        this.uid = uid;
        this.point_name = pointName;
        this.channel = channel;
        this.order_id = orderId;
    }

    public String getUid() {
        return uid;
    }

    public String getPoint_name() {
        return point_name;
    }

    public String getChannel() {
        return channel;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Signs the request with the key (MD5 of the fields and the key) and keeps the signature.
     */
    public String getSign(String key) {
        sign = MD5.getMD5(uid + point_name + channel + order_id + key);
        return sign;
    }
}
