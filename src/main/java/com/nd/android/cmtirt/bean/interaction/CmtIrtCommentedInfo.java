package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * An object asked about: whether the current user commented on it.
 */
public class CmtIrtCommentedInfo extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("commented")
    private boolean commented;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }

}
