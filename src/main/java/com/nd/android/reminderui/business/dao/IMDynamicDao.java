/*
 * OrmLite DAO for the tb_reminder_dynamic_IM table, which keeps cached IM dynamics keyed by the
 * pair of login uid and publisher uid. Inserting first deletes the rows for that pair, and
 * querying returns the first match. Every database error is logged and swallowed, so callers only
 * ever see a missing row or a null result.
 */
package com.nd.android.reminderui.business.dao;

import com.nd.android.reminderui.bean.IMDynamicInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

/**
 * 存放IM动态的Dao，负责IM动态的持久化与取出。
 */
public class IMDynamicDao extends OrmDao<IMDynamicInfo, Long> {
    
	private static final String TAG = "IMDynamicDao";
    public static final String TABLE_NAME = "tb_reminder_dynamic_IM";
    private static final String CURR_UID = "curr_uid";
    private static final String DYNAMIC_OBJECT_UID = "dynamic_object_uid";
    
    public IMDynamicDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 
     * 插入数据
     */
    public void insertIMDynamicInfo(IMDynamicInfo imDynamicInfo, Long dynamicObjectUid, Long currUid) {
        // A null info returns at once without deleting anything, so the old cached row for the
        // pair stays.
        if(imDynamicInfo != null) {
            // Errors in the delete are only logged, so the insert still runs even if the old row
            // was not removed. In that case queryIMDynamicInfo returns whichever match comes
            // first.
            deleteIMDynamicInfo(dynamicObjectUid, currUid);
            try {
                this.insert(imDynamicInfo);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "insert info err:" + e.getMessage());
            }
        }
    }
    
    /**
     * 
     * 查询缓存
     */
    public IMDynamicInfo queryIMDynamicInfo(Long dynamicObjectUid, Long currUid) {
        List<IMDynamicInfo> IMDynamicInfos = null;
        try {
            Map<String, Object> fieldValues = new HashMap<String, Object>();
            // Keys are column names. curr_uid comes from the columns that IMDynamicInfo inherits.
            fieldValues.put(CURR_UID, currUid);
            fieldValues.put(DYNAMIC_OBJECT_UID, dynamicObjectUid);
            IMDynamicInfos = this.query(fieldValues);
        } catch (Exception e) {
        	e.printStackTrace();
            LogUtils.e(TAG, "query info err:" + e.getMessage());
        }
        // The result is null both when nothing matches and when the query threw. When several rows
        // match, only the first is returned.
        if(IMDynamicInfos != null && IMDynamicInfos.size() > 0) {
            return IMDynamicInfos.get(0);
        } else {
            return null;
        }
    }
    
    /**
     * 
     * 删除缓存
     */
    public void deleteIMDynamicInfo(Long dynamicObjectUid, Long currUid) {
        StringBuilder sqlStatement = new StringBuilder();
        sqlStatement.append("delete from ").append(TABLE_NAME).append(" where ").append(CURR_UID).append(" = ?").append(" and ")
        .append(DYNAMIC_OBJECT_UID).append(" = ?");
        try {
            // Arguments follow the placeholder order, login uid first and then publisher uid. A
            // null Long is bound as the text "null" through String.valueOf(Object).
            this.executeRaw(sqlStatement.toString(), String.valueOf(currUid), String.valueOf(dynamicObjectUid));
        } catch (Exception e) {
        	e.printStackTrace();
            LogUtils.e(TAG, "delete info err:" + e.getMessage());
        }
    }
    
}
