/*
 * Database upgrade step that adds an md5 text column to the pictures table if the table exists.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeTo13 implements IDbUpgrade {

    public UpgradeTo13() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (IMDbUtils.isTableExist(dbUtils.getDatabase(), "pictures")) {
            IMDbUtils.alertColumn(dbUtils.getDatabase(), "pictures", "md5", "TEXT");
        }
        // Returns true whether or not the table was present; failures inside alertColumn are not
        // caught here.
        return true;
    }

}
