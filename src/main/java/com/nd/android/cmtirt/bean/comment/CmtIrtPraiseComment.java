package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * A comment the current user praised, by its id.
 */
public class CmtIrtPraiseComment extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("object_id")
    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

}
