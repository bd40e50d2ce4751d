package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * Version 31: the conversation table keeps the conversation's name.
 */
public class UpgradeTo31 implements IDbUpgrade {

    public UpgradeTo31() {
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (dbUtils == null) {
            return false;
        }
        IMDbUtils.alertColumn(dbUtils.getDatabase(), "conversation", "name", "TEXT");
        return true;
    }
}
