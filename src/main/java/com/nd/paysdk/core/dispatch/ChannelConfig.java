/*
 * Gson-mapped channel entry that pairs a component name with the class name of the IPayment to
 * create for it.
 */
package com.nd.paysdk.core.dispatch;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 渠道对象
 *
 */

public class ChannelConfig {

    @SerializedName("component")
    private String component;
    @SerializedName("payment")
    private String payment; // 对应实现类

    public ChannelConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public final String getComponent() {
        return component;
    }

    /**
     * An empty value together with component "webpay" makes PaymentDispatcher use WebPayment.
     */
    final String getPayment() {
        return payment;
    }
}
