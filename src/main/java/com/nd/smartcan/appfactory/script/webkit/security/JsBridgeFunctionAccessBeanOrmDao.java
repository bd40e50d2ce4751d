/*
 * Stores JsBridgeFunctionAccessBean rows in JsBridgeFunctionAccessTable through OrmDao, offering a
 * full replace and a read of all rows. Each static method creates its own DAO instance.
 */
package com.nd.smartcan.appfactory.script.webkit.security;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.List;

/**
 * JsBridgeFunctionAccessBean 操作对应的dao
 */
public class JsBridgeFunctionAccessBeanOrmDao extends OrmDao<JsBridgeFunctionAccessBean, String> {

    private static final String TAG = JsBridgeFunctionAccessBeanOrmDao.class.getSimpleName();

    public JsBridgeFunctionAccessBeanOrmDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void updateDb(List<JsBridgeFunctionAccessBean> list){
        JsBridgeFunctionAccessBeanOrmDao ormDao = new JsBridgeFunctionAccessBeanOrmDao();
        // The table is cleared before the null check, so a null or empty list leaves it empty
        // instead of keeping the old rows.
        ormDao.executeRaw("delete from JsBridgeFunctionAccessTable");
        if (list == null || list.isEmpty()) {
            Logger.i(TAG, "updateDb : list is null");
            return;
        }
        for (JsBridgeFunctionAccessBean wantModifyBean : list) {
            ormDao.insert(wantModifyBean);
        }
    }

    public static List<JsBridgeFunctionAccessBean> getList() {
        JsBridgeFunctionAccessBeanOrmDao ormDao = new JsBridgeFunctionAccessBeanOrmDao();
        // Returns every row in the table; JsBridgeFunctionAccessInfo.getAccessInfo turns these
        // into JSON.
        return ormDao.queryForAll();
    }
}
