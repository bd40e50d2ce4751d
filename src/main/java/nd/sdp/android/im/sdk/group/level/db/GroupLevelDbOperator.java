/*
 * Caches group level records in the local database through a single enum instance. Each call
 * builds its database handle from the supplied Context through GroupDbUtils. Reads fetch one level
 * by ID or all rows, and writes upsert items one at a time. Database exceptions are logged or
 * printed and become null, false or a silent return instead of being thrown.
 */
package nd.sdp.android.im.sdk.group.level.db;

import android.content.Context;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.reconstruct.GroupDbUtils;
import nd.sdp.android.im.reconstruct.GroupLogUtils;

/**
 * 群等级数据库操作管理类
 *
 */
public enum GroupLevelDbOperator {

    INSTANCE;

    GroupLevelDbOperator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 通过等级ID获取群等级信息
     */
    public GroupLevelInfo getGroupLevelInfo(Context context, int pLevelID) {
        // With no Context, or an ID of zero or less, this returns null without querying, so a
        // stored level with ID 0 can never be fetched here.
        GroupLevelInfo item = null;
        if (context == null || pLevelID <= 0) {
            return item;
        }

        Selector selector = Selector.from(GroupLevelInfo.class);
        selector.where(GroupLevelInfo.FIELD_LEVEL_ID, "=", pLevelID);
        try {
            item = (GroupLevelInfo) GroupDbUtils.getInstance().createDbUtil(context).findFirst(selector);
        } catch (Exception e) {
            GroupLogUtils.e("change Friend note error", e);
        }
        return item;
    }

    /**
     * 删除所有缓存的Level数据
     */
    public boolean deleteAll(Context context) {
        // Becomes true only after deleteAll returns; a null Context or a DbException leaves it
        // false.
        boolean isSuccess = false;
        try {
            if (context != null) {
                GroupDbUtils.getInstance().createDbUtil(context).deleteAll(GroupLevelInfo.class);
                isSuccess = true;
            }
        } catch (DbException e) {
            GroupLogUtils.e("deleteAll Group level item fail", e);
        }

        return isSuccess;

    }

    /**
     * Returns null both for a null Context and when the query throws, so callers must handle null.
     */
    public List<GroupLevelInfo> getAllLevelInfo( Context context) {
        if (context == null) {
           return  null;
        }

        List<GroupLevelInfo> groupLevelList = null;
        try {
            groupLevelList = GroupDbUtils.getInstance().createDbUtil(context).findAll(GroupLevelInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
            return  groupLevelList;
        }



        return  groupLevelList;
    }


    public void saveOrUpdateLevelInfo(Context context, GroupLevelInfo item) {
        try {
            GroupDbUtils.getInstance().createDbUtil(context).saveOrUpdate(item);
        } catch (Exception e) {
            GroupLogUtils.e("create Friend error", e);
        }
    }

    public void saveOrUpdateLevelInfos(Context context, List<GroupLevelInfo> pLevelInfos) {
        // A null or empty list does nothing.
        if(pLevelInfos==null||pLevelInfos.size()<=0)
        {
            return;
        }

        for(GroupLevelInfo item:pLevelInfos)
        {
            // Each item is saved on its own, so a failing item is only logged and the loop goes
            // on; items already saved stay saved.
            saveOrUpdateLevelInfo(context,item);
        }
    }

}
