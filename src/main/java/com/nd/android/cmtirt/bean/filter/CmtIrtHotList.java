package com.nd.android.cmtirt.bean.filter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * A page of the hottest objects.
 */
public class CmtIrtHotList extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("count")
    private int count;
    @JsonProperty("items")
    private List<String> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

}
