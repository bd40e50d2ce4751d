/*
 * ORMLite entity for the selected_history table, storing one recently selected user, organization
 * or department. Each row holds the item's id as primary key, its data as a string, a type number
 * and the time it was last updated, and plain getters and setters expose every column.
 */
package com.nd.sdp.nduc.selector.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 已选用户、组织、部门的历史记录(最近使用的)
 */
@DatabaseTable(tableName = "selected_history")
public class SelectedHistoryRecord implements Serializable{

    /**
     * id = true makes selected_id the table's primary key, so the table holds at most one row per
     * selected id and a reselected item maps to the same row.
     */
    @DatabaseField(columnName = "selected_id",  id = true)
    private long mSelectedId;   //已选id

    @DatabaseField(columnName = "selected_data")
    private String mSelectedData;   //用户、组织、部门的数据

    @DatabaseField(columnName = "selected_type")
    private int mSelectType;    //已选数据的类型

    @DatabaseField(columnName = "update_time")
    private long mUpdateTime;   //最近一次更新时间

    public long getSelectedId() {
        return mSelectedId;
    }

    public void setSelectedId(long selectedId) {
        this.mSelectedId = selectedId;
    }

    public String getSelectedData() {
        return mSelectedData;
    }

    public void setSelectedData(String selectedData) {
        this.mSelectedData = selectedData;
    }

    public int getSelectType() {
        return mSelectType;
    }

    public void setSelectType(int selectType) {
        this.mSelectType = selectType;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    /**
     * ORMLite builds objects it reads through a no-argument constructor, so this one must stay;
     * the guarded print never runs because Boolean.FALSE unboxes to false.
     */
    public SelectedHistoryRecord() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
