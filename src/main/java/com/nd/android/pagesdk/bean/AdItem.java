package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An advert of an advert place: its picture, title and where it leads. A row of page_ad_item,
 * tied to its place (column adSimple_id).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "page_ad_item")
public class AdItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true, columnName = "item_id")
    private long itemId;
    @JsonIgnore
    @DatabaseField(foreign = true, columnName = "adSimple_id")
    private AdSimple adSimple;
    @JsonProperty("image")
    @DatabaseField(columnName = "image")
    private String image;
    @JsonProperty("title")
    @DatabaseField(columnName = "title")
    private String title;
    @JsonProperty("url")
    @DatabaseField(columnName = "url")
    private String url;

    public AdSimple getAdSimple() {
        return adSimple;
    }

    public void setAdSimple(AdSimple adSimple) {
        this.adSimple = adSimple;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
