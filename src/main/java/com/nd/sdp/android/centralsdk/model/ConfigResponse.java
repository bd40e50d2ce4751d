package com.nd.sdp.android.centralsdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * One configuration as the configuration center merges it: the format code asked for, its
 * version and its properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigResponse {

    @JsonProperty("format_code")
    private String formatCode;
    @JsonProperty("version")
    private int version;
    @JsonProperty("properties")
    private Map<String, Object> properties;

    public String getFormatCode() {
        return formatCode;
    }

    public void setFormatCode(String formatCode) {
        this.formatCode = formatCode;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }
}
