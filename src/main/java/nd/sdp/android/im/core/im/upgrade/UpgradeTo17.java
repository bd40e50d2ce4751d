/*
 * Upgrade step that adds an integer hasorigin column to pictures and sets it to 1 for rows whose
 * name ends in .jpg. A null DbUtils returns false and a missing table returns true. An exception
 * from either step returns false.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeTo17 implements IDbUpgrade {

    public UpgradeTo17() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (dbUtils != null) {
            if (IMDbUtils.isTableExist(dbUtils.getDatabase(), "pictures")) {
                try {
                    IMDbUtils.alertColumn(dbUtils.getDatabase(), "pictures", "hasorigin", "INT");
                    StringBuilder sb = new StringBuilder();
                    // SQLite's integer affinity on the INT column stores the text '1' as integer
                    // 1; rows with other names keep NULL. SQLite LIKE ignores ASCII case, so
                    // "A.JPG" also matches.
                    sb.append("update pictures set hasorigin='1' where name like '%.jpg'");
                    dbUtils.execNonQuery(sb.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

}
