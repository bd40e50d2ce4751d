package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * Users, by uid (e.g. the users recently mentioned).
 */
public class CmtIrtUidList extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("count")
    private int count;
    @JsonProperty("items")
    private List<Long> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Long> getItems() {
        return items;
    }

    public void setItems(List<Long> items) {
        this.items = items;
    }

}
