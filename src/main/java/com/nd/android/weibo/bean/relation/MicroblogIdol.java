package com.nd.android.weibo.bean.relation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * A follow relation: the user followed (idol).
 */
public class MicroblogIdol extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("uid")
    private long uid;
    @JsonProperty("idol_uid")
    private long idolUid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getIdolUid() {
        return idolUid;
    }

    public void setIdolUid(long idolUid) {
        this.idolUid = idolUid;
    }

}
