package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * Version 30: the conversation table keeps the folder a conversation is folded into.
 */
public class UpgradeTo30 implements IDbUpgrade {

    public UpgradeTo30() {
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (dbUtils == null) {
            return false;
        }
        IMDbUtils.alertColumn(dbUtils.getDatabase(), "conversation", "fold", "TEXT");
        return true;
    }
}
