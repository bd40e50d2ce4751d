package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * What the course service answers to {@code GET /v1/business_courses/{business_course_id}/plugin_configs}:
 * the course's AI companion settings (on or off, whether its figure shows, one item a kind of tip).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessCoursePluginConfig implements Serializable {

    @JsonProperty("enable")
    private boolean enable;

    @JsonProperty("show_ai_model")
    private boolean showAiModel;

    @JsonProperty("config_items")
    private List<PluginConfigItem> configItems;

    public boolean isEnable() {
        return enable;
    }

    public boolean isShowAiModel() {
        return showAiModel;
    }

    public List<PluginConfigItem> getConfigItems() {
        return configItems;
    }
}
