package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * The comments of a list that the current user praised.
 */
public class CmtIrtPraiseCommentList extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private List<CmtIrtPraiseComment> items;

    public List<CmtIrtPraiseComment> getItems() {
        return items;
    }

    public void setItems(List<CmtIrtPraiseComment> items) {
        this.items = items;
    }

}
