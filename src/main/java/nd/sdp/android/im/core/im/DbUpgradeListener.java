/*
 * Registered as the IDbUpgradeDispatcher service, it maps a stored database version to the
 * IDbUpgrade step that migrates from that version. Each call to getUpgrade builds a new step
 * object. Versions with no step yield null, so callers must handle null. The class holds no state
 * other than the public static listener field.
 */
package nd.sdp.android.im.core.im;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgradeDispatcher;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.upgrade.UpgradeTo11;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo13;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo14;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo15;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo17;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo24;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo26;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo27;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo29;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo32;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo9;
import nd.sdp.android.im.sdk.im.observer.IIMDbUpgradeListener;

/**
 * 数据库升级的监听事件
 *
 */
@Keep
@Service(IDbUpgradeDispatcher.class)
public class DbUpgradeListener implements IDbUpgradeDispatcher {
    /**
     * Public static hook with no setter here; any code can assign it directly.
     */
    public static IIMDbUpgradeListener listener;

    public DbUpgradeListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IDbUpgrade getUpgrade(int version) {
        IDbUpgrade upgrade;
        // Only the listed versions have steps; for example version 9, 11 or 20 falls to default
        // and gets null.
        switch (version){
            case 8:
                upgrade = new UpgradeTo9();
                break;
            case 10:
                upgrade = new UpgradeTo11();
                break;
            case 12:
                upgrade = new UpgradeTo13();
                break;
            case 13:
                upgrade = new UpgradeTo14();
                break;
            case 14:
                upgrade = new UpgradeTo15();
                break;
            // Versions 15 and 16 share one case, so both are handled by UpgradeTo17.
            case 15:
            case 16:
                upgrade = new UpgradeTo17();
                break;
            case 23:
                upgrade = new UpgradeTo24();
                break;
            case 25:
                upgrade = new UpgradeTo26();
                break;
            case 26:
                upgrade = new UpgradeTo27();
                break;
            case 28:
                upgrade = new UpgradeTo29();
                break;
            // Here the step class carries the same number as the input version rather than the
            // next one.
            case 32:
                upgrade = new UpgradeTo32();
                break;
            default:
                upgrade = null;
        }
        return upgrade;
    }

}
