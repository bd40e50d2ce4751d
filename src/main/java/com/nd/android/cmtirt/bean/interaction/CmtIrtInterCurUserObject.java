package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

import java.util.Date;
import java.util.List;

/**
 * An object of the current user that others interacted with (e.g. praised): the object, its type, the users and their count, the owner's own count and the time of the last one.
 */
public class CmtIrtInterCurUserObject extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("object_type")
    private String objectType;
    @JsonProperty("inter_type")
    private String interType;
    @JsonProperty("items")
    private List<CmtIrtUserPraiseInfo> items;
    @JsonProperty("count")
    private int cmtIrtUserPraiseInfoCount;
    @JsonProperty("owner_irt_num")
    private int ownerIrtNum;
    @JsonProperty("last_time")
    private Date lastTime;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getInterType() {
        return interType;
    }

    public void setInterType(String interType) {
        this.interType = interType;
    }

    public List<CmtIrtUserPraiseInfo> getItems() {
        return items;
    }

    public void setItems(List<CmtIrtUserPraiseInfo> items) {
        this.items = items;
    }

    public int getCmtIrtUserPraiseInfoCount() {
        return cmtIrtUserPraiseInfoCount;
    }

    public void setCmtIrtUserPraiseInfoCount(int cmtIrtUserPraiseInfoCount) {
        this.cmtIrtUserPraiseInfoCount = cmtIrtUserPraiseInfoCount;
    }

    public int getOwnerIrtNum() {
        return ownerIrtNum;
    }

    public void setOwnerIrtNum(int ownerIrtNum) {
        this.ownerIrtNum = ownerIrtNum;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

}
