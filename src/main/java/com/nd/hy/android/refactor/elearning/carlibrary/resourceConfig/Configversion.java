package com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The version of the card templates on the resource config service, for the language asked
 * (kept with it, it is not part of the answer).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Configversion {

    @JsonProperty("property_value")
    private String propertyValue;

    private String vLanguage;

    public String getPropertyValue() {
        return propertyValue;
    }

    public String getvLanguage() {
        return vLanguage;
    }

    public void setvLanguage(String vLanguage) {
        this.vLanguage = vLanguage;
    }
}
