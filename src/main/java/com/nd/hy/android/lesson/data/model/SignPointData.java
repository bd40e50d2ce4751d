package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A sign-in or sign-out point of an offline course screening: its name, place, the time window to
 * sign in (ISO times) and the page that shows its sign-in QR code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignPointData implements Serializable {

    @JsonProperty("name")
    private String name;
    @JsonProperty("sign_start_time")
    private String signStartTime;
    @JsonProperty("sign_end_time")
    private String signEndTime;
    @JsonProperty("location")
    private String location;
    @JsonProperty("detail_location")
    private String detailLocation;
    @JsonProperty("h5_url")
    private String h5Url;

    public String getName() {
        return name;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public String getLocation() {
        return location;
    }

    public String getDetailLocation() {
        return detailLocation;
    }

    public String getH5Url() {
        return h5Url;
    }
}
