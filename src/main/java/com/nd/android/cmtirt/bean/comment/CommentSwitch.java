package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * Whether comments on an object are open.
 */
public class CommentSwitch extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("comment_switch")
    private boolean open;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

}
