package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * Version 4: a step of the early message database layout, which this build never wrote. Tables are made from their entity classes on first use, so the
 * step has nothing to change in the database file and only moves the version on.
 */
public class UpgradeTo4 implements IDbUpgrade {

    public UpgradeTo4() {
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        return dbUtils != null;
    }
}
