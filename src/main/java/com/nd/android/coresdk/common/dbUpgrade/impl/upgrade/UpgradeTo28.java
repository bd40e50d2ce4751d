package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * Version 28: the conversation table keeps the read cursor (id of the last message read).
 */
public class UpgradeTo28 implements IDbUpgrade {

    public UpgradeTo28() {
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (dbUtils == null) {
            return false;
        }
        IMDbUtils.alertColumn(dbUtils.getDatabase(), "conversation", "read_cursor", "INTEGER");
        return true;
    }
}
