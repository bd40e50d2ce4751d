package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A comment on an object (a microblog, or another comment): who wrote what when, the object and its parent, the users mentioned and the first sub comments.
 */
public class CmtIrtComment extends CmtIrtBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;
    @JsonProperty("cmt_id")
    private long cmtId;
    @JsonProperty("biz_type")
    private String bizType;
    @JsonProperty("object_type")
    private String objectType;
    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("object_uid")
    private long objectUid;
    @JsonProperty("parent_object_type")
    private String parentObjectType;
    @JsonProperty("parent_object_id")
    private String parentObjectId;
    @JsonProperty("parent_object_uid")
    private long parentObjectUid;
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("op_time")
    private Date opTime;
    @JsonProperty("content")
    private String content;
    @JsonProperty("client_type")
    private String clientType;
    @JsonProperty("geo")
    private Map<String,Object> geo;
    @JsonProperty("addition")
    private String addition;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("scope_id")
    private String scopeId;
    @JsonProperty("scope_type")
    private String scopeType;
    @JsonProperty("object_info")
    private CmtIrtComment objectInfo;
    @JsonProperty("sub_cmt")
    private List<CmtIrtComment> subCmt;
    @JsonProperty("sub_cmt_count")
    private int subCmtCount;
    @JsonProperty("at_infos")
    private ArrayList<CmtIrtAtInfo> atInfos;
    @JsonProperty("ext_object")
    private String extObject;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCmtId() {
        return cmtId;
    }

    public void setCmtId(long cmtId) {
        this.cmtId = cmtId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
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

    public long getObjectUid() {
        return objectUid;
    }

    public void setObjectUid(long objectUid) {
        this.objectUid = objectUid;
    }

    public String getParentObjectType() {
        return parentObjectType;
    }

    public void setParentObjectType(String parentObjectType) {
        this.parentObjectType = parentObjectType;
    }

    public String getParentObjectId() {
        return parentObjectId;
    }

    public void setParentObjectId(String parentObjectId) {
        this.parentObjectId = parentObjectId;
    }

    public long getParentObjectUid() {
        return parentObjectUid;
    }

    public void setParentObjectUid(long parentObjectUid) {
        this.parentObjectUid = parentObjectUid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public Date getOpTime() {
        return opTime;
    }

    public void setOpTime(Date opTime) {
        this.opTime = opTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public Map<String,Object> getGeo() {
        return geo;
    }

    public void setGeo(Map<String,Object> geo) {
        this.geo = geo;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public CmtIrtComment getObjectInfo() {
        return objectInfo;
    }

    public void setObjectInfo(CmtIrtComment objectInfo) {
        this.objectInfo = objectInfo;
    }

    public List<CmtIrtComment> getSubCmt() {
        return subCmt;
    }

    public void setSubCmt(List<CmtIrtComment> subCmt) {
        this.subCmt = subCmt;
    }

    public int getSubCmtCount() {
        return subCmtCount;
    }

    public void setSubCmtCount(int subCmtCount) {
        this.subCmtCount = subCmtCount;
    }

    public ArrayList<CmtIrtAtInfo> getAtInfos() {
        return atInfos;
    }

    public void setAtInfos(ArrayList<CmtIrtAtInfo> atInfos) {
        this.atInfos = atInfos;
    }

    public String getExtObject() {
        return extObject;
    }

    public void setExtObject(String extObject) {
        this.extObject = extObject;
    }

}
