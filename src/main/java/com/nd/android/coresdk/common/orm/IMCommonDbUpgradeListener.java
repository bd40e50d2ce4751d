/*
 * Schema steps for the AgentUser table. onUpgrade uses the old version to choose which column
 * additions to run, and each step first checks that the table exists, so a database without
 * AgentUser is left untouched.
 */
package com.nd.android.coresdk.common.orm;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * @desc 公用core
 */
public class IMCommonDbUpgradeListener implements DbUtils.DbUpgradeListener {

    public boolean isAgentUserTableExist(DbUtils dbUtils) {
        boolean isAvailable = false;
        try {
            // Any exception, not only a DbException, is printed and reported as an absent table,
            // which makes both upgrade steps skip.
            isAvailable = dbUtils.tableIsExist(AgentUser.class, "AgentUser");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAvailable;
    }

    private void addUrlColumn(final DbUtils dbUtils) {
        if (!isAgentUserTableExist(dbUtils)) {
            return;
        }

        //交互智能体新增了个"url"
        if (!IMDbUtils.isExistColumn(dbUtils.getDatabase(), "AgentUser", "url")) {
            IMDbUtils.alertColumn(dbUtils.getDatabase(), "AgentUser", "url", IMDbConst.TEXT);
        }
    }

    private void addLocalColumns(final DbUtils dbUtils) {
        if (!isAgentUserTableExist(dbUtils)) {
            return;
        }

        IMDbUtils.alertColumn(dbUtils.getDatabase(), "AgentUser", "localUpdateTime", IMDbConst.BIGINT);

        IMDbUtils.alertColumn(dbUtils.getDatabase(), "AgentUser", "locale", IMDbConst.TEXT);
    }

    @Override
    public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
        // cases fall through so older databases receive every later step
        switch (oldVersion){
            // For example, oldVersion 1 adds url and then the two local columns, oldVersion 2 adds
            // only the local columns, and 3 or above does nothing. newVersion is never consulted.
            case 0:
            case 1:
                addUrlColumn(dbUtils);
            case 2:
                addLocalColumns(dbUtils);
            default:break;
        }
    }

    public IMCommonDbUpgradeListener(){if(false){
        System.out.println(ImAppFix.class);
    }
    }
}
