package com.nd.hy.android.content.lib.player.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * A content library resource as the player needs it ({@code GET /ndr/resources/{id}}): its
 * language and titles by language, type code, custom properties (format, size, thumbnails,
 * previews), download items, creator and update time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceMetaTiListViewModel {

    @JsonProperty("language")
    private String language;

    @JsonProperty("global_title")
    private Map<String, String> globalTitle;

    @JsonProperty("resource_type_code")
    private String resourceTypeCode;

    @JsonProperty("custom_properties")
    private Map<String, Object> customProperties;

    @JsonProperty("ti_items")
    private List<TiItemsItem> tiItems;

    @JsonProperty("creator")
    private String creator;

    @JsonProperty("update_time")
    private String updateTime;

    public String getLanguage() {
        return language;
    }

    public Map<String, String> getGlobalTitle() {
        return globalTitle;
    }

    public String getResourceTypeCode() {
        return resourceTypeCode;
    }

    public Map<String, Object> getCustomProperties() {
        return customProperties;
    }

    public List<TiItemsItem> getTiItems() {
        return tiItems;
    }

    public String getCreator() {
        return creator;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
