/*
 * Stores auto-saved microblog drafts in a local ORM table keyed by microblog id. It reads one row
 * by id, deletes one by id, and replaces a saved row with a fresh copy. Failures on reading and
 * saving are logged rather than thrown.
 */
package com.nd.android.weiboui;

import com.nd.android.weiboui.bean.MicroblogAutoSaveInfo;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

public class MicroblogAutoSaveDao extends OrmDao<MicroblogAutoSaveInfo, String> {

    public MicroblogAutoSaveDao() {
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 根据id获取自动保存的微博信息
     * @param microBlogId 微博id
     * @return MicroblogAutoSaveInfo对象
     */
    public MicroblogAutoSaveInfo fetchById(String microBlogId) {
        // Stays null when the lookup throws, so callers get null on error.
        MicroblogAutoSaveInfo infoExt = null;

        try {
            infoExt = queryForId(microBlogId);
        } catch (Exception e) {
            Logger.e(MicroblogAutoSaveDao.class, e.getMessage());
            WeiboLogger.error("MicroblogAutoSaveDao", "fetchMicroblogInfoExt err:" + e.getMessage());
        }

        return infoExt;
    }

    /**
     * 根据微博id删除微博
     * @param id 微博id
     * @return 是否删除成功
     */
    public boolean removeById(String id) {
        return delete(id);
    }

    /**
     * 保存自动保存的微博信息
     * @param microblogAutoSaveInfo 微博对象
     */
    public void saveAutoSave(MicroblogAutoSaveInfo microblogAutoSaveInfo) {
        if (null != microblogAutoSaveInfo) {
            try {
                //先删后插
                delete(microblogAutoSaveInfo.getId());
                // Runs only after the row with the same id has been deleted, so a resave leaves
                // one row per id. If the insert then throws, the earlier copy is already gone and
                // the error is only logged.
                insert(microblogAutoSaveInfo);
            } catch (Exception e) {
                e.printStackTrace();
                WeiboLogger.error("MicroblogAutoSaveDao", "insertMicroblogAutoSaveInfo err:" + e.getMessage());
            }
        }
    }
}
