package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * Version 33: no table of this build changed at this version. Tables are made from their entity classes on first use, so the
 * step has nothing to change in the database file and only moves the version on.
 */
public class UpgradeTo33 implements IDbUpgrade {

    public UpgradeTo33() {
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        return dbUtils != null;
    }
}
