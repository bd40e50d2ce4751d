/*
 * OrmLite DAO for the reminder list cache in tb_reminder_dynamic_info2, where each logged-in
 * user's list is replaced as a whole. insertDynamicInfoList clears that user's rows and then
 * writes the new list, and queryDynamicInfoLists reads the rows back by curr_uid. deleteCacheAll
 * wipes the rows of every user. All database errors are logged and swallowed.
 */
package com.nd.android.reminderui.business.dao;

import com.nd.android.reminderui.bean.ReminderMainListItemInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.List;

import utils.LogUtils;

/**
 * 持久化提醒套件中列表项的所有Bean的Dao
 */
public class ItemInfosDao extends OrmDao<ReminderMainListItemInfo, Long> {
    
	private static final String TAG = "DynamicInfoDao";
    public static final String TABLE_NAME = "tb_reminder_dynamic_info2";
    
    /**
     * Same column name as the curr_uid mapping in ReminderMainListItemInfo, which is what ties
     * queries and deletes to the login user.
     */
    private static final String LOGIN_UID = "curr_uid";
    
    public ItemInfosDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 
     * 删除原有Bean并插入数据
     */
    public void insertDynamicInfoList(List<ReminderMainListItemInfo> reminderMainListItemInfos, Long currUid) {
        // This runs before the empty check, so passing null or an empty list clears the user's
        // cache. currUid only drives this delete, and the inserted items keep whatever curr_uid
        // they already carry.
        deleteCache(currUid);
        if(reminderMainListItemInfos == null || reminderMainListItemInfos.isEmpty()) {
            return;
        }
        try {
            this.insert(reminderMainListItemInfos, false);
        } catch (Exception e) {
        	e.printStackTrace();
            LogUtils.e(TAG, "insertDynamicInfoList err:" + e.getMessage());
        }
    }
    
    /**
     * 
     * 查询缓存
     */
    public List<ReminderMainListItemInfo> queryDynamicInfoLists(Long currUid) {
        List<ReminderMainListItemInfo> DynamicInfoLists = null;
        try {
            // Returns null if the query throws, so callers must handle null as well as whatever
            // list the query yields.
            DynamicInfoLists = this.query(LOGIN_UID, currUid);
        } catch (Exception e) {
        	e.printStackTrace();
            LogUtils.e(TAG, "queryDynamicInfoLists err:" + e.getMessage());
        }
        return DynamicInfoLists;
    }
    
    /**
     * 
     * 删除缓存
     */
    public void deleteCache(Long currUid) {
        StringBuilder sqlStatement = new StringBuilder();
        // Removes only the given user's rows and leaves other accounts' cached lists in place.
        sqlStatement.append("delete from ").append(TABLE_NAME).append(" where ").append(LOGIN_UID).append(" = ?");
        try {
            this.executeRaw(sqlStatement.toString(), String.valueOf(currUid));
        } catch (Exception e) {
        	e.printStackTrace();
            LogUtils.e(TAG, "deleteCache err:" + e.getMessage());
        }
    }
    
    /**
     * 
     * 删除所有缓存
     */
    public void deleteCacheAll() {
        StringBuilder sqlStatement = new StringBuilder();
        // There is no where clause, so the rows of every user are removed.
        sqlStatement.append("delete from ").append(TABLE_NAME);
        try {
            this.executeRaw(sqlStatement.toString());
        } catch (Exception e) {
        	e.printStackTrace();
            LogUtils.e(TAG, "deleteCache err:" + e.getMessage());
        }
    }
}
