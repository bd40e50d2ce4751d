/*
 * Runs versioned database upgrades. For each version step between the old and new versions, it
 * asks every dispatcher found through the service loader for a matching upgrade and applies it.
 */
package com.nd.android.coresdk.common.orm;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgradeDispatcher;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 公用core
 */
public class IMDbUpgradeListener implements DbUtils.DbUpgradeListener, SingleInstantiatable {

    private List<IDbUpgradeDispatcher> dispatchers = new ArrayList<>();

    private IMDbUpgradeListener() {
        // Null entries from the service loader are dropped here, so onUpgrade can call dispatchers
        // without null checks; the list is not changed after construction.
        List<IDbUpgradeDispatcher> list = ServiceLoaderUtils.getFromServiceLoader(IDbUpgradeDispatcher.class);

        for (IDbUpgradeDispatcher dispatcher : list) {
            if (dispatcher != null) {
                dispatchers.add(dispatcher);
            }
        }
        if(false){
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onUpgrade(DbUtils dbUtils, int fromVersionCode, int toVersionCode) {
        // An equal or lower target version does nothing, so a downgrade runs no steps.
        if (fromVersionCode >= toVersionCode) {
            return;
        }

        // For example, going from 2 to 4 calls getUpgrade(2) and then getUpgrade(3) on each
        // dispatcher in list order. Null steps are skipped, and an exception from upgrade is not
        // caught here, so it stops all remaining steps.
        for (int i = fromVersionCode; i < toVersionCode; i++) {
            for (IDbUpgradeDispatcher dispatcher : dispatchers) {
                IDbUpgrade dbUpgrade = dispatcher.getUpgrade(i);
                if (dbUpgrade != null) {
                    dbUpgrade.upgrade(dbUtils);
                }
            }
        }
    }



}
