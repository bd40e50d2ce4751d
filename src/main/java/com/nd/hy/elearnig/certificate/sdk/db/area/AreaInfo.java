package com.nd.hy.elearnig.certificate.sdk.db.area;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** One region of the area table: its id, name, the region it lies in and its level (1 province, 2 city, 3 district). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaInfo {

    @JsonProperty("id")
    public String id;
    @JsonProperty("name")
    public String name;
    @JsonProperty("parent_id")
    public String parentId;
    @JsonProperty("level")
    public int level;
}
