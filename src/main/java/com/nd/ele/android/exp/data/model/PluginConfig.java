package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/** An exam's AI tip settings: one item a kind of tip. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginConfig implements Serializable {

    @JsonProperty("config_items")
    private List<PluginConfigItem> configItems;

    public List<PluginConfigItem> getConfigItems() {
        return configItems;
    }

    public void setConfigItems(List<PluginConfigItem> configItems) {
        this.configItems = configItems;
    }
}
