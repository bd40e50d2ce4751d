/*
 * Jackson-mapped schema category: category_name, target_schema and platform are read from JSON
 * into fields exposed only through getters. Unknown properties are ignored, so extra fields do not
 * fail parsing.
 */
package com.nd.qrcode.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SchemaCategory {
    @JsonProperty("category_name")
    private String categoryName;
    @JsonProperty("target_schema")
    private String targetSchema;
    @JsonProperty("platform")
    private String platform;

    public SchemaCategory() {
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTargetSchema() {
        return targetSchema;
    }

    public String getPlatform() {
        return platform;
    }

}
