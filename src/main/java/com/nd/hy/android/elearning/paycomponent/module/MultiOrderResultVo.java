/*
 * Holds an order number and its settlement amount, which Jackson reads from the order_no and
 * settlement_amount keys.
 */
package com.nd.hy.android.elearning.paycomponent.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MultiOrderResultVo{

    /**
     * The JSON key is order_no, while the field and its accessors are named orderId.
     */
    @JsonProperty("order_no")
    private String orderId;

    @JsonProperty("settlement_amount")
    private float settlementAmount;

    public MultiOrderResultVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId(){
        return orderId;
    }

    public void setSettlementAmount(float settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public float getSettlementAmount(){
        return settlementAmount;
    }

}
