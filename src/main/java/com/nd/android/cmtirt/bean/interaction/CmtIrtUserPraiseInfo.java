package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * A user who praised an object.
 */
public class CmtIrtUserPraiseInfo extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("uid")
    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}
