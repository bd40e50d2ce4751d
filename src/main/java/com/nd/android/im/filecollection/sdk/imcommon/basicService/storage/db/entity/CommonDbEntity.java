package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;

import java.io.Serializable;

/**
 * One entry (file or folder) of a tenant's collection: a row of the entity table and the JSON item
 * of the service's listings.
 */
@DatabaseTable(tableName = "tb_entity")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonDbEntity implements IEntityBean, Serializable {

    @DatabaseField(columnName = "entity_id", id = true)
    @JsonProperty("entity_id")
    private long mEntityID;

    @DatabaseField(columnName = "tenant_id")
    @JsonProperty("tenant_id")
    private long mTenantID;

    @DatabaseField(columnName = "parent_id")
    @JsonProperty("parent_id")
    private long mParentID;

    @DatabaseField(columnName = "is_dir")
    @JsonProperty("is_dir")
    private int mDirFlag;

    @DatabaseField(columnName = "name")
    @JsonProperty("name")
    private String mName;

    @DatabaseField(columnName = "owner_id")
    @JsonProperty("owner_id")
    private long mOwnerID;

    @DatabaseField(columnName = "dentry_id")
    @JsonProperty("dentry_id")
    private String mDentryID;

    @DatabaseField(columnName = "system_flag")
    @JsonProperty("system_flag")
    private int mSystemFileFlag;

    @DatabaseField(columnName = "size")
    @JsonProperty("size")
    private long mSize;

    @DatabaseField(columnName = "is_top")
    @JsonProperty("is_top")
    private int mTopFlag;

    @DatabaseField(columnName = "is_secret")
    @JsonProperty("is_secret")
    private int mSecretFlag;

    @DatabaseField(columnName = "md5")
    @JsonProperty("md5")
    private String mMd5;

    @DatabaseField(columnName = "update_time")
    @JsonProperty("update_time")
    private long mUpdateTime;

    /** For a folder: its entries were loaded from the service and stored. */
    @DatabaseField(columnName = "load_succeed")
    @com.fasterxml.jackson.annotation.JsonIgnore
    private boolean mLoadDataSucced;

    @Override
    public boolean isTop() {
        return mTopFlag == 1;
    }

    @Override
    public int getSecretFlag() {
        return mSecretFlag;
    }

    @Override
    public String getMd5() {
        return mMd5;
    }

    @Override
    public long getEntityID() {
        return mEntityID;
    }

    public void setEntityID(long pEntityID) {
        mEntityID = pEntityID;
    }

    public void setDirFlag(int pDirFlag) {
        mDirFlag = pDirFlag;
    }

    public long getTenantID() {
        return mTenantID;
    }

    public void setTenantID(long pTenantID) {
        mTenantID = pTenantID;
    }

    @Override
    public long getParentID() {
        return mParentID;
    }

    @Override
    public void setParentID(long pParentID) {
        mParentID = pParentID;
    }

    @Override
    public int getDirFlag() {
        return mDirFlag;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public long getOwnerID() {
        return mOwnerID;
    }

    @Override
    public String getDentryID() {
        return mDentryID;
    }

    @Override
    public int getSystemFileFlag() {
        return mSystemFileFlag;
    }

    @Override
    public long getSize() {
        return mSize;
    }

    @Override
    public long getUpdateTime() {
        return mUpdateTime;
    }

    public boolean getLoadDataSucced() {
        return mLoadDataSucced;
    }

    public void setLoadDataSucced(boolean pLoadDataSucced) {
        mLoadDataSucced = pLoadDataSucced;
    }
}
