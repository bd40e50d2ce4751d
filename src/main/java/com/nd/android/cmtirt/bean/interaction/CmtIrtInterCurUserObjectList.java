package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * The objects the current user interacted with.
 */
public class CmtIrtInterCurUserObjectList extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<CmtIrtInterCurUserObject> items;

    public List<CmtIrtInterCurUserObject> getItems() {
        return items;
    }

    public void setItems(List<CmtIrtInterCurUserObject> items) {
        this.items = items;
    }

}
