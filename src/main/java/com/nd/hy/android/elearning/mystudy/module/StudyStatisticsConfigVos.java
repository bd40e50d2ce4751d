package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A study statistic shown on the study page: its value and whether the phone shows it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StudyStatisticsConfigVos implements Serializable {
    @JsonProperty("config_value")
    private String configValue;
    @JsonProperty("config_mobile_display")
    private String configMobileDisplay;

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getConfigMobileDisplay() {
        return configMobileDisplay;
    }

    public void setConfigMobileDisplay(String configMobileDisplay) {
        this.configMobileDisplay = configMobileDisplay;
    }
}
