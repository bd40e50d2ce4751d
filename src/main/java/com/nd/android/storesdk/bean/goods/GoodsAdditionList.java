package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The additions (e.g. sales counts) of goods, as the goods service sends them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsAdditionList implements Serializable {

    @JsonProperty("items")
    private List<Map<String, Object>> items;

    public List<Map<String, Object>> getItems() {
        return items;
    }

    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
    }
}
