package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An upload not finished yet: a row of the transmit table (the local file, the task that sends it
 * to the content service and the folder it is registered in afterwards).
 */
@DatabaseTable(tableName = "tb_transmit")
public class UploadEntity {

    @DatabaseField(generatedId = true)
    private long mId;
    @DatabaseField(columnName = "tenant_id")
    private long mTenantID;
    @DatabaseField(columnName = "conv_id")
    private String mConvID;
    @DatabaseField(columnName = "parent_entity_id")
    private long mParentEntityID;
    @DatabaseField(columnName = "create_time")
    private long mCreateTime;
    @DatabaseField(columnName = "update_time")
    private long mUpdateTime;
    @DatabaseField(columnName = "file_name")
    private String mFileName;
    @DatabaseField(columnName = "override_flag")
    private int mOverrideFlag;
    @DatabaseField(columnName = "secret_flag")
    private int mSecretFlag;
    @DatabaseField(columnName = "task_id")
    private String mTaskID;
    @DatabaseField(columnName = "service_name")
    private String mServiceName;
    @DatabaseField(columnName = "local_path")
    private String mLocalPath;
    @DatabaseField(columnName = "cs_store_path")
    private String mCSStorePath;

    public long getId() {
        return mId;
    }

    public void setId(long pId) {
        mId = pId;
    }

    public long getTenantID() {
        return mTenantID;
    }

    public void setTenantID(long pTenantID) {
        mTenantID = pTenantID;
    }

    public String getConvID() {
        return mConvID;
    }

    public void setConvID(String pConvID) {
        mConvID = pConvID;
    }

    public long getParentEntityID() {
        return mParentEntityID;
    }

    public void setParentEntityID(long pParentEntityID) {
        mParentEntityID = pParentEntityID;
    }

    public void setCreateTime(long pCreateTime) {
        mCreateTime = pCreateTime;
    }

    public void setUpdateTime(long pUpdateTime) {
        mUpdateTime = pUpdateTime;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String pFileName) {
        mFileName = pFileName;
    }

    public int getOverrideFlag() {
        return mOverrideFlag;
    }

    public void setOverrideFlag(int pOverrideFlag) {
        mOverrideFlag = pOverrideFlag;
    }

    public int getSecretFlag() {
        return mSecretFlag;
    }

    public void setSecretFlag(int pSecretFlag) {
        mSecretFlag = pSecretFlag;
    }

    public String getTaskID() {
        return mTaskID;
    }

    public void setTaskID(String pTaskID) {
        mTaskID = pTaskID;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setServiceName(String pServiceName) {
        mServiceName = pServiceName;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String pLocalPath) {
        mLocalPath = pLocalPath;
    }

    public String getCSStorePath() {
        return mCSStorePath;
    }

    public void setCSStorePath(String pCSStorePath) {
        mCSStorePath = pCSStorePath;
    }
}
