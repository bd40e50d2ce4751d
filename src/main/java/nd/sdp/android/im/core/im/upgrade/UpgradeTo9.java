/*
 * Adds a BIGINT size column to pictures when the table exists, passing "0" as an extra argument to
 * alertColumn, and returns true once that call completes.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeTo9 implements IDbUpgrade {

    public UpgradeTo9() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (IMDbUtils.isTableExist(dbUtils.getDatabase(), "pictures")) {
            IMDbUtils.alertColumn(dbUtils.getDatabase(), "pictures", "size", "BIGINT", "0");
        }
        // A missing table is not treated as a failure; the step returns true.
        return true;
    }

}
