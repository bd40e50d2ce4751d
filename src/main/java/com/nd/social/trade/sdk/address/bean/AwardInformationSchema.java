package com.nd.social.trade.sdk.address.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A field the receiver of a recharge fills in: name, key, type (mobile, normal), whether required, its pattern and least length, whether the mobile's operator is looked up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AwardInformationSchema implements Serializable {

    @JsonProperty("name")
    private String awardSchemaName;

    @JsonProperty("key")
    private String key;

    @JsonProperty("type")
    private String type;

    @JsonProperty("required")
    private boolean required;

    @JsonProperty("pattern")
    private String pattern;

    @JsonProperty("min_length")
    private Integer minLength;

    @JsonProperty("additional")
    private Additional additional;

    public String getAwardSchemaName() {
        return awardSchemaName;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getPattern() {
        return pattern;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public Additional getAdditional() {
        return additional;
    }

    public boolean getRequired() {
        return required;
    }

    /** More about the field: whether the mobile's operator is looked up. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Additional implements Serializable {

        @JsonProperty("operator")
        private Boolean operator;

        public Boolean getOperator() {
            return operator;
        }
    }
}
