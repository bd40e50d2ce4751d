/*
 * Holds the body of a file token request, which Jackson writes under the keys type, path, params,
 * id and biz; unknown keys are ignored when a body is read back into this class.
 */
package com.nd.android.coresdk.common.transmit.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 请求Token的Bean
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransmitTokenRequest {
    @JsonProperty("type")
    public String tokenType = "UPLOAD_NORMAL";
    @JsonProperty("path")
    public String path;
    @JsonProperty("params")
    public String params;
    @JsonProperty("id")
    public String dentryId;
    @JsonProperty("biz")
    public int biz;

    public TransmitTokenRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Renders every field, with string fields in single quotes, so a null path shows as
     * path='null'.
     */
    @Override
    public String toString() {
        return "TransmitTokenRequest{" +
                "tokenType='" + tokenType + '\'' +
                ", path='" + path + '\'' +
                ", params='" + params + '\'' +
                ", dentryId='" + dentryId + '\'' +
                ", biz=" + biz +
                '}';
    }
}
