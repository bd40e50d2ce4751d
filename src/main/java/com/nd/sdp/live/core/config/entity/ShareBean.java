/*
 * Holds share settings read from JSON: an app name, a logo URL and a button name, each a String
 * under the matching snake_case key. Values absent from the JSON stay null, and the getters and
 * setters pass values through unchanged.
 */
package com.nd.sdp.live.core.config.entity;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class ShareBean implements Serializable{
    @JsonProperty("app_name")
    private String app_name;
    @JsonProperty("logo_url")
    private String logo_url;
    @JsonProperty("button_name")
    private String button_name;

    public ShareBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getButton_name() {
        return button_name;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }
}
