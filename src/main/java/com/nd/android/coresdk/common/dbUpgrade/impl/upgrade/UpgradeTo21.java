/*
 * Deletes every message whose contentType is exactly 'remote/xml', returning true when the
 * statement runs and false on DbException. Matching no rows still counts as success.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeTo21 implements IDbUpgrade {

    public UpgradeTo21() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        boolean result = false;
        try {
            dbUtils.execNonQuery("delete from messages where contentType = 'remote/xml'");
            result = true;
        } catch (DbException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
