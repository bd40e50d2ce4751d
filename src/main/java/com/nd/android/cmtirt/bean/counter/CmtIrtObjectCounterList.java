package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * The counters of several objects.
 */
public class CmtIrtObjectCounterList extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<CmtIrtObjectCounter> items;

    public List<CmtIrtObjectCounter> getItems() {
        return items;
    }

    public void setItems(List<CmtIrtObjectCounter> items) {
        this.items = items;
    }

}
