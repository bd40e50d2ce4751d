/*
 * Maps a database's current schema version to a new step object that upgrades it by one version,
 * and registers it as the IDbUpgradeDispatcher service. Versions that have no step of their own
 * yield null.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo12;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo18;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo19;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo20;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo21;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo22;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo23;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo25;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo28;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo30;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo31;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo32;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo33;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo4;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo5;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo6;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo7;
import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgradeDispatcher;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Service(IDbUpgradeDispatcher.class)
@Keep
public class DefaultDbUpgradeDispatcher implements IDbUpgradeDispatcher {

    public DefaultDbUpgradeDispatcher() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IDbUpgrade getUpgrade(int oldVer) {
        // Only some versions have a step: getUpgrade(24) returns UpgradeTo25, while 0–2, 7–10,
        // 12–16, 23, 25, 26 and 28 have no case.
        switch (oldVer) {
            case 3:
                return new UpgradeTo4();
            case 4:
                return new UpgradeTo5();
            case 5:
                return new UpgradeTo6();
            case 6:
                return new UpgradeTo7();
            case 11:
                return new UpgradeTo12();
            case 17:
                return new UpgradeTo18();
            case 18:
                return new UpgradeTo19();
            case 19:
                return new UpgradeTo20();
            case 20:
                return new UpgradeTo21();
            case 21:
                return new UpgradeTo22();
            case 22:
                return new UpgradeTo23();
            case 24:
                return new UpgradeTo25();
            case 27:
                return new UpgradeTo28();
            case 29:
                return new UpgradeTo30();
            case 30:
                return new UpgradeTo31();
            case 31:
                return new UpgradeTo32();
            case 32:
                return new UpgradeTo33();
            default:
                // Null for every version without a case, including 33 and above.
                return null;
        }
    }
}
