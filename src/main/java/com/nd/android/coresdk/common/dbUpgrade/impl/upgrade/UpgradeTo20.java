/*
 * Drops trigger_message_insert and returns true when the statement runs, or false when it throws
 * DbException. The statement has no IF EXISTS, so SQLite rejects it when the trigger is absent.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeTo20 implements IDbUpgrade {

    public UpgradeTo20() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        boolean result = false;
        try {
            dbUtils.execNonQuery("drop trigger trigger_message_insert");
            result = true;
        } catch (DbException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
