package com.nd.social3.org.internal.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An organization in the local organization database (table "org"), keyed by its id as text.
 */
@DatabaseTable(tableName = "org")
public class DbBeanOrgInfo {

    @DatabaseField(columnName = "org_id", id = true)
    private String mOrgId;
    @DatabaseField(columnName = "org_name")
    private String mOrgName;
    @DatabaseField(columnName = "org_code")
    private String mOrgCode;
    @DatabaseField(columnName = "update_time")
    private long mUpdateTime;

    public DbBeanOrgInfo() {
    }

    public String getOrgId() {
        return mOrgId;
    }

    public void setOrgId(String value) {
        mOrgId = value;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public void setOrgName(String value) {
        mOrgName = value;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public void setOrgCode(String value) {
        mOrgCode = value;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long value) {
        mUpdateTime = value;
    }
}
