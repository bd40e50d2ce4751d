package com.nd.hy.android.configs.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tenant as the tenant service returns it: its biz type.
 */
public class TenantBody implements Serializable {

    @SerializedName("tenantId")
    private String tenantId;

    @SerializedName("bizType")
    private String bizType;

    @SerializedName("serviceName")
    private String serviceName;

    public TenantBody() {
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
