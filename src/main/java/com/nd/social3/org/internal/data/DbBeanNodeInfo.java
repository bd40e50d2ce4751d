package com.nd.social3.org.internal.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A node of the organization tree in the local organization database (table "node"). An organization is a node with is_org 1; its own record is {@link #getDbBeanOrgInfo()}.
 */
@DatabaseTable(tableName = "node")
public class DbBeanNodeInfo {

    @DatabaseField(columnName = "node_id", id = true)
    private long mNodeId;
    @DatabaseField(columnName = "parent_id")
    private long mParentId;
    @DatabaseField(columnName = "org_id")
    private long mOrgId;
    @DatabaseField(columnName = "node_name")
    private String mNodeName;
    @DatabaseField(columnName = "node_name_py")
    private String mNodeNamePy;
    @DatabaseField(columnName = "node_name_pinyin")
    private String mNodeNamePinyin;
    @DatabaseField(columnName = "node_type")
    private String mNodeType;
    @DatabaseField(columnName = "seq")
    private String mSeq;
    @DatabaseField(columnName = "level")
    private long mLevel;
    @DatabaseField(columnName = "node_path")
    private String mNodePath;
    @DatabaseField(columnName = "is_org")
    private int mIsOrg;
    @DatabaseField(columnName = "is_deleted")
    private int mIsDeleted;
    @DatabaseField(columnName = "tag_ids")
    private String mTagIds;
    @DatabaseField(columnName = "update_time")
    private long mUpdateTime;

    /** The organization record that comes with an organization node; not stored in this table. */
    private DbBeanOrgInfo mDbBeanOrgInfo;

    public DbBeanOrgInfo getDbBeanOrgInfo() {
        return mDbBeanOrgInfo;
    }

    public void setDbBeanOrgInfo(DbBeanOrgInfo dbBeanOrgInfo) {
        mDbBeanOrgInfo = dbBeanOrgInfo;
    }

    public DbBeanNodeInfo() {
    }

    public long getNodeId() {
        return mNodeId;
    }

    public void setNodeId(long value) {
        mNodeId = value;
    }

    public long getParentId() {
        return mParentId;
    }

    public void setParentId(long value) {
        mParentId = value;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public void setOrgId(long value) {
        mOrgId = value;
    }

    public String getNodeName() {
        return mNodeName;
    }

    public void setNodeName(String value) {
        mNodeName = value;
    }

    public String getNodeNamePy() {
        return mNodeNamePy;
    }

    public void setNodeNamePy(String value) {
        mNodeNamePy = value;
    }

    public String getNodeNamePinyin() {
        return mNodeNamePinyin;
    }

    public void setNodeNamePinyin(String value) {
        mNodeNamePinyin = value;
    }

    public String getNodeType() {
        return mNodeType;
    }

    public void setNodeType(String value) {
        mNodeType = value;
    }

    public String getSeq() {
        return mSeq;
    }

    public void setSeq(String value) {
        mSeq = value;
    }

    public long getLevel() {
        return mLevel;
    }

    public void setLevel(long value) {
        mLevel = value;
    }

    public String getNodePath() {
        return mNodePath;
    }

    public void setNodePath(String value) {
        mNodePath = value;
    }

    public int getIsOrg() {
        return mIsOrg;
    }

    public void setIsOrg(int value) {
        mIsOrg = value;
    }

    public int getIsDeleted() {
        return mIsDeleted;
    }

    public void setIsDeleted(int value) {
        mIsDeleted = value;
    }

    public String getTagIds() {
        return mTagIds;
    }

    public void setTagIds(String value) {
        mTagIds = value;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long value) {
        mUpdateTime = value;
    }
}
