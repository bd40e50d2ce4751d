package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * A page of interactions.
 */
public class CmtIrtInterActionList extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("count")
    private int count;
    @JsonProperty("items")
    private List<CmtIrtInterAction> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CmtIrtInterAction> getItems() {
        return items;
    }

    public void setItems(List<CmtIrtInterAction> items) {
        this.items = items;
    }

}
