package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * The ready-made short comments offered for quick commenting.
 */
public class CmtIrtQuickCommentList extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<String> items;

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

}
