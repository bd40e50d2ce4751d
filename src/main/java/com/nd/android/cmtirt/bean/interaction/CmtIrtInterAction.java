package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;

import java.util.Date;

/**
 * An interaction (praise, tread, favour, share, mention) of a user with an object, with the comment it came with.
 */
public class CmtIrtInterAction extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("irt_id")
    private long irtId;
    @JsonProperty("inter_type")
    private String interType;
    @JsonProperty("object_type")
    private String objectType;
    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("irt_num")
    private int irtNum;
    @JsonProperty("op_time")
    private Date opTime;
    @JsonProperty("comment")
    private CmtIrtComment comment;

    public long getIrtId() {
        return irtId;
    }

    public void setIrtId(long irtId) {
        this.irtId = irtId;
    }

    public String getInterType() {
        return interType;
    }

    public void setInterType(String interType) {
        this.interType = interType;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getIrtNum() {
        return irtNum;
    }

    public void setIrtNum(int irtNum) {
        this.irtNum = irtNum;
    }

    public Date getOpTime() {
        return opTime;
    }

    public void setOpTime(Date opTime) {
        this.opTime = opTime;
    }

    public CmtIrtComment getComment() {
        return comment;
    }

    public void setComment(CmtIrtComment comment) {
        this.comment = comment;
    }

}
