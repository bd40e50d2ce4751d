package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * An advert place of the page service with its adverts, as asked for a scope and business context.
 * Kept in the page_ad_simple table (its adverts in page_ad_item).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "page_ad_simple")
public class AdSimple implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    @DatabaseField(id = true, columnName = "id")
    private long id;
    @JsonProperty("name")
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "scope_type")
    private String scopeType;
    @DatabaseField(columnName = "scope_id")
    private String scopeId;
    @DatabaseField(columnName = "biz_context_id")
    private String bizContextId;
    @JsonProperty("items")
    private List<AdItem> items;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public String getBizContextId() {
        return bizContextId;
    }

    public void setBizContextId(String bizContextId) {
        this.bizContextId = bizContextId;
    }

    public List<AdItem> getItems() {
        return items;
    }
}
