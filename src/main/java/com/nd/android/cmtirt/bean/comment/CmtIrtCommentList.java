package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.List;

/**
 * A page of comments.
 */
public class CmtIrtCommentList extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("count")
    private int count;
    @JsonProperty("items")
    private List<CmtIrtComment> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CmtIrtComment> getItems() {
        return items;
    }

    public void setItems(List<CmtIrtComment> items) {
        this.items = items;
    }

}
