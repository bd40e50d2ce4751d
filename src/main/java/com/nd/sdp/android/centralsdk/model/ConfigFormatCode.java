/*
 * Holds one format code with its filter map and version, bound to JSON by Jackson: filters and
 * format_code are the JSON keys named by @JsonProperty, while version uses its field name.
 */
package com.nd.sdp.android.centralsdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

public class ConfigFormatCode {

    @JsonProperty("filters")
    private Map<String, Object> filters;
    /**
     * The JSON key is format_code, while the accessors are getFormaCode and setFormaCode.
     */
    @JsonProperty("format_code")
    private String formaCode;
    /**
     * Stays 0 when never set or when absent from the JSON.
     */
    private int version;

    public ConfigFormatCode(String formaCode) {
        this.formaCode = formaCode;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    // for Serializer
	public ConfigFormatCode() {
	}

	public Map<String, Object> getFilters() {
        return filters;
    }

    public void setFilters(Map<String, Object> filters) {
        this.filters = filters;
    }

    public String getFormaCode() {
        return formaCode;
    }

    public void setFormaCode(String formaCode) {
        this.formaCode = formaCode;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
