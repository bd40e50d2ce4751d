package com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;

import java.util.List;

/**
 * A resource type on the resource config service with the card templates of its scenes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceConfigVo {

    @JsonProperty("resource_type")
    private String resourceType;

    @JsonProperty("templates")
    private List<TempData> templates;

    public String getResourceType() {
        return resourceType;
    }

    public List<TempData> getTemplates() {
        return templates;
    }
}
