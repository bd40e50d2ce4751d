package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * An object the current user interacted with, by interaction type.
 */
public class CmtIrtInterCurUserObject extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("inter_type")
    private String interType;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getInterType() {
        return interType;
    }

    public void setInterType(String interType) {
        this.interType = interType;
    }

}
