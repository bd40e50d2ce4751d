/*
 * Carries the request body for creating an order; Jackson writes contextId, unitId and paySource
 * under the keys context_id, unit_id and pay_source.
 */
package com.nd.hy.android.elearning.paycomponent.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 订单创建的请求参数对象
 */
public class OrderForCreateVo implements Serializable {
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("unit_id")
    private String unitId;
    /**
     * An int, so an unset value is sent as 0.
     */
    @JsonProperty("pay_source")
    private int paySource;

    /**
     * No-argument constructor; the never-taken branch only refers to ImAppFix.
     */
    public OrderForCreateVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getPaySource() {
        return paySource;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }
}
