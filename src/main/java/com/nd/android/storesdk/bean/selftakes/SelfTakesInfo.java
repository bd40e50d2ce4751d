package com.nd.android.storesdk.bean.selftakes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A self-take point: id, address, whether it is open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SelfTakesInfo implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("address")
    private String address;

    @JsonProperty("enabled")
    private boolean enabled;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
