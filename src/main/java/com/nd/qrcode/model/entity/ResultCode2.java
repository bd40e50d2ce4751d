/*
 * Jackson result holding the code string of a JSON reply; unknown properties are ignored, and a
 * missing code reads as null.
 */
package com.nd.qrcode.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Code结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultCode2 {
    @JsonProperty("code")
    private String code;

    public ResultCode2() {
    }

    public String getCode() {
        return code;
    }
}
