/*
 * Stores dynamic tab rows in the "dytab.db" database through OrmDao, keyed by an environment
 * string. Writes either insert one bean or replace the whole dynamic_tab table with a list, and
 * reads fetch one row by environment or every row tagged with the running app's version code.
 */
package com.nd.component.dynamictab;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

import java.sql.SQLException;
import java.util.List;

public class DynamicTabDao extends OrmDao<DynamicTabBean, String> {

    private static final String TAG = DynamicTabDao.class.getName();
    private static final String TAB_DB_NAME = "dytab.db";
    private Context context;

    public DynamicTabDao(Context context) {
        super(context, TAB_DB_NAME, false);
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void updateData(DynamicTabBean data) {
        if (data == null) {
            Logger.d(TAG, "update data is null");
            //not expect to be here
        } else {
            insert(data);
        }
    }

    /**
     * A null or empty list leaves the table untouched. If the insert throws after clearTable, the
     * exception is only printed and the deleted rows are not restored.
     */
    public void updateData(List<DynamicTabBean> data) {
        if (data == null || data.size() == 0) {
            Logger.d(TAG, "update data is null");
            //not expect to be here
        } else {
            try {
                clearTable();
                insert(data, true);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public DynamicTabBean queryByEnv(String env) {
        // A null or empty env returns null without a query.
        return TextUtils.isEmpty(env) ? null : this.queryForId(env);
    }

    public List<DynamicTabBean> queryAllDataByCode() {
        // Only rows whose versioncode equals the installed app's version code come back, so rows
        // saved under another version are ignored.
        return this.query("versioncode", Integer.valueOf(Tools.getVersionCode(context)));
    }

    public void clearTable() {
        executeRaw("delete from dynamic_tab");
    }

}
