/*
 * Stores one cached IM dynamic as a row of tb_reminder_dynamic_IM through OrmLite. Besides its own
 * identifier, cache time and publisher uid columns, it inherits the id, item type, current uid and
 * info columns of ReminderMainListItemInfo. IMDynamicDao uses the inherited curr_uid together with
 * dynamic_object_uid to find and replace a row.
 */
package com.nd.android.reminderui.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * IM动态Info类，每条动态在数据库中保存一条记录
 */
@DatabaseTable(tableName = "tb_reminder_dynamic_IM")
public class IMDynamicInfo extends ReminderMainListItemInfo {

    private static final long serialVersionUID = 3461698309261320462L;
    @DatabaseField(columnName = "identifier")
    protected String identifier;
    @DatabaseField(columnName = "cache_time")
    protected long cacheTime;//缓存时间
    /**
     * Together with the inherited curr_uid this column forms the lookup key. IMDynamicDao deletes
     * any earlier row with the same pair before it inserts a new one.
     */
    @DatabaseField(columnName = "dynamic_object_uid")
    protected long dynamicObjectUid;//动态发布方的uid
    
    public IMDynamicInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
    
    public long getDynamicObjectUid() {
    	return dynamicObjectUid;
    }
    
    public void setDynamicObjectUid(long dynamicObjectUid) {
    	this.dynamicObjectUid = dynamicObjectUid;
    }

}
