package com.nd.smartcan.appfactory.Config.dao;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

/**
 * The stored announce entries.
 */
public class AnnounceJsonBeanOrmDao extends OrmDao<AnnounceJsonBean, String> {
    private static final String TAG = "AnnounceJsonBeanOrmDao";

    /**
     * Deletes every stored announce entry.
     */
    public static void clear() {
        try {
            new AnnounceJsonBeanOrmDao().executeRaw("delete from " + AnnounceJsonBean.TABLE_NAME);
        } catch (Exception e) {
            Logger.w(TAG, "clear: " + e.getMessage());
        }
    }
}
