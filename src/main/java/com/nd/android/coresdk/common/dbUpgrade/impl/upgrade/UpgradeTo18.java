/*
 * Adds a TEXT header column through the shared column helper, which takes parallel name and type
 * lists, and always returns true whatever that helper does.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

public class UpgradeTo18 implements IDbUpgrade {

    public UpgradeTo18() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        ArrayList<String> columns = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        columns.add("header");
        types.add("TEXT");
        IMDbUtils.doAlertColumns(dbUtils, columns, types);
        return true;
    }
}
