package com.nd.social3.org.internal.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The membership of a user in a node (table "node_user"); the id is "user id_node id".
 */
@DatabaseTable(tableName = "node_user")
public class DbBeanNodeUser {

    @DatabaseField(columnName = "id", id = true)
    private String mId;
    @DatabaseField(columnName = "user_id")
    private long mUserId;
    @DatabaseField(columnName = "node_id")
    private long mNodeId;
    @DatabaseField(columnName = "org_id")
    private long mOrgId;
    @DatabaseField(columnName = "update_time")
    private long mUpdateTime;

    public DbBeanNodeUser() {
    }

    public String getId() {
        return mId;
    }

    public void setId(String value) {
        mId = value;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long value) {
        mUserId = value;
    }

    public long getNodeId() {
        return mNodeId;
    }

    public void setNodeId(long value) {
        mNodeId = value;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public void setOrgId(long value) {
        mOrgId = value;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long value) {
        mUpdateTime = value;
    }
}
