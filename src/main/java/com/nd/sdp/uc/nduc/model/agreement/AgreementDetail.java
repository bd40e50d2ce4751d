/*
 * One entry in an agreement's list, with an id, a display name and a link, filled by Jackson from
 * JSON. The NON_NULL setting drops null fields when the object is written back to JSON.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 具体协议列表中的某一个协议
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AgreementDetail {

    /**
     * 协议ID
     */
    @JsonProperty("ag_id")
    private int mAgId;

    /**
     * 协议名称
     */
    @JsonProperty("ag_name")
    private String mAgName;

    /**
     * 协议链接
     */
    @JsonProperty("hyperlink")
    private String mHyperlink;

    public int getAgId() {
        return mAgId;
    }

    public String getAgName() {
        return mAgName;
    }

    public String getHyperlink() {
        return mHyperlink;
    }
}
