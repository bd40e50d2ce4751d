/*
 * Upgrade step that clears path in pictures rows whose thumb equals url and whose path ends in
 * img.jpg. It returns false only if the update throws, and true when the table is missing.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeTo15 implements IDbUpgrade {

    public UpgradeTo15() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (IMDbUtils.isTableExist(dbUtils.getDatabase(), "pictures")) {
            try {
                StringBuilder sb = new StringBuilder();
                // LIKE '%img.jpg' matches any path ending with img.jpg, for example "/a/b/img.jpg"
                // and also "/a/thumbimg.jpg".
                sb.append("update pictures set path='' where thumb=url and path like '%img.jpg'");
                dbUtils.execNonQuery(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}
