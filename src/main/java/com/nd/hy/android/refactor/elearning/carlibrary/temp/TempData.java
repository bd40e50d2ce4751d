package com.nd.hy.android.refactor.elearning.carlibrary.temp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * A card template: for a resource type shown in a scene, the template code (which view and
 * parser) and the JavaScript field functions of its content (label01, image01, ...), the link and
 * the project id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TempData implements Serializable {

    @JsonProperty("res_type")
    private String resType;
    @JsonProperty("scenes_code")
    private String scenesCode;
    @JsonProperty("template_code")
    private String templateCode;
    @JsonProperty("content")
    private Map<String, Object> content;
    @JsonProperty("mobile_url")
    private String mobileUrl;
    @JsonProperty("mobile_url2")
    private String mobileUrl2;
    @JsonProperty("project_id")
    private String projectId;
    @JsonProperty("unit_id")
    private String unitId;

    /** The key it is registered under: resource type followed by scene code. */
    public String key() {
        return resType + scenesCode;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getScenesCode() {
        return scenesCode;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public Map<String, Object> getContent() {
        return content;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public String getMobileUrl2() {
        return mobileUrl2;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getUnitId() {
        return unitId;
    }
}
