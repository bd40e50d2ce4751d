/*
 * Jackson-mapped response of the catalogs request, holding a total count and the list of category
 * items, with unknown JSON keys ignored. It also offers verbose logging of item names and a Gson
 * re-serialization.
 */
package com.nd.sdp.live.core.config.dao.resp;

import android.support.annotation.Keep;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;
import com.nd.sdp.live.core.config.entity.LiveCategoryEntity;

import java.io.Serializable;
import java.util.List;

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveCategoryRspEntity implements Serializable {

    @JsonProperty("count")
    private long count;

    @JsonProperty("items")
    private List<LiveCategoryEntity> items;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<LiveCategoryEntity> getItems() {
        return items;
    }

    public void setItems(List<LiveCategoryEntity> items) {
        this.items = items;
    }

    /**
     * Logs each category name at verbose level under the class's simple name, and returns at once
     * if the list is null.
     */
    public void print() {
        if (items == null) return;
        for (LiveCategoryEntity entity : items) {
            Log.v(getClass().getSimpleName(), "--->" + entity.getName());
        }
    }

    /**
     * Gson serializes by Java field names. These are count and items, the same keys as the Jackson
     * properties, so the output uses the same key names as the mapped response.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
