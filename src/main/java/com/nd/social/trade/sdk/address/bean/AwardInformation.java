package com.nd.social.trade.sdk.address.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * The fields the receiver of a recharge goods fills in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AwardInformation implements Serializable {

    @JsonProperty("schema")
    private List<AwardInformationSchema> schema;

    public List<AwardInformationSchema> getSchema() {
        return schema;
    }
}
