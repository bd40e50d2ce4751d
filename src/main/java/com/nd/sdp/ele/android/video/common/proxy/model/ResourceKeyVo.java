package com.nd.sdp.ele.android.video.common.proxy.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An encrypted video's key, encrypted, as the video key service gives it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceKeyVo {

    @JsonProperty("key")
    private String key;

    public String getKey() {
        return key;
    }
}
