/*
 * Database upgrade step that adds thumb and thumbpath text columns to the pictures table when that
 * table exists.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeTo11 implements IDbUpgrade {

    public UpgradeTo11() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (IMDbUtils.isTableExist(dbUtils.getDatabase(), "pictures")) {
            IMDbUtils.alertColumn(dbUtils.getDatabase(), "pictures", "thumb", "TEXT");
            IMDbUtils.alertColumn(dbUtils.getDatabase(), "pictures", "thumbpath", "TEXT");
        }
        // Reports success even when the table is absent, so a database without pictures passes
        // this step unchanged.
        return true;
    }

}
