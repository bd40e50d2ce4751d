package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * Several objects with whether the current user commented on them.
 */
public class CmtIrtCommentedInfoList extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<CmtIrtCommentedInfo> items;

    public List<CmtIrtCommentedInfo> getItems() {
        return items;
    }

    public void setItems(List<CmtIrtCommentedInfo> items) {
        this.items = items;
    }

}
