/*
 * Carries the parameters of an Alipay voucher request as a plain bean and can compute a signature
 * from the channel, the order id and the current user id.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.security.MD5;

public class PaymentGetAlipayVoucherParam {
    private String order_id;
    private String sign;
    private String public_key;
    private String wallet_sign;
    private String payment_channel;

    public PaymentGetAlipayVoucherParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPublic_key() {
        return public_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public String getWallet_sign() {
        return wallet_sign;
    }

    public void setWallet_sign(String wallet_sign) {
        this.wallet_sign = wallet_sign;
    }

    public String getPayment_channel() {
        return payment_channel;
    }

    public void setPayment_channel(String payment_channel) {
        this.payment_channel = payment_channel;
    }

    /**
     * Returns the MD5 of payment_channel, order_id and the current user id, joined in that order
     * with no separator; for example channel "A", order "7" and user 42 hash the text "A742". The
     * result is not stored in sign. If the user id lookup throws, uid stays null and Java string
     * concatenation inserts "null", as it also does for unset fields.
     */
    public String calSign() {
        String uid = null;
        try {
            uid = String.valueOf(UCManager.getInstance().getCurrentUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MD5.getMD5(payment_channel + order_id + uid);
    }
}
