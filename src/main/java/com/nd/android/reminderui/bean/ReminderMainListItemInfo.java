/*
 * Base row of the reminder list cache, persisted by OrmLite into the table named by
 * ItemInfosDao.TABLE_NAME so that the DAO's raw SQL and this mapping point at the same table. Each
 * row carries its item type, the owning login uid and an info string. The SourcesBaseType object
 * is kept in memory only.
 */
package com.nd.android.reminderui.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.reminderui.business.dao.ItemInfosDao;
import com.nd.sdp.android.dynamicwidget.bean.SourcesBaseType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 提醒列表中每一项的javabean--使用OrmLite数据库
 */
@DatabaseTable(tableName = ItemInfosDao.TABLE_NAME)//表名
public class ReminderMainListItemInfo implements Serializable {

    private static final long serialVersionUID = 967873905030105610L;
    /**
     * OrmLite assigns this id when the row is inserted, so a new item can leave it at 0.
     */
    @DatabaseField(generatedId = true)
    protected long mId; //id
    
    @DatabaseField(columnName = "item_type")
    protected String mItemType;
    
    //不映射到数据库列
    protected SourcesBaseType mSourcesBaseType;
    
    /**
     * ItemInfosDao queries and deletes by this column. It must be set to the login uid before
     * saving, or the row is neither found nor cleared for that user.
     */
    @DatabaseField(columnName = "curr_uid")
    protected long mCurrUid;
    
    @DatabaseField(columnName = "info_str")
    protected String mInfo;
    
    
    public ReminderMainListItemInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    public long getCurrUid(){
    	return mCurrUid;
    }
    
    public void setCurrUid(long currUid){
    	this.mCurrUid = currUid;
    }
    
    /**
     * After a row is loaded from the database this is null, since the field has no column, until a
     * caller sets it.
     */
    public SourcesBaseType getSourcesBaseType() {
    	return mSourcesBaseType;
    }
    
    public void setSourcesBaseType(SourcesBaseType sourcesBaseType) {
    	this.mSourcesBaseType = sourcesBaseType;
    }

    public String getItemType() {
        return mItemType;
    }

    public void setItemType(String mItemType) {
        this.mItemType = mItemType;
    }


	public long getId() {
		return mId;
	}
	public void setId(long mId) {
		this.mId = mId;
	}
	
	public String getInfo() {
		return mInfo;
	}
	public void setInfo(String info) {
		this.mInfo = info;
	}
    
}
