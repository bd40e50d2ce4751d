/*
 * Upgrade step that backfills the pictures table with two updates run in order. Rows that have a
 * thumb but no name get a name of pictureid plus ".mp4". Rows with no thumb then copy url into
 * thumb and path into thumbpath.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeTo14 implements IDbUpgrade {
    public UpgradeTo14() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (IMDbUtils.isTableExist(dbUtils.getDatabase(), "pictures")) {
            try {
                StringBuilder sb = new StringBuilder();
                // ifnull treats NULL and empty text alike; for example, pictureid 42 with a thumb
                // set and an empty name becomes name "42.mp4".
                sb.append("update pictures set name=pictureid||'.mp4' where ifnull(thumb,'')!='' and ifnull(name,'')=''");
                dbUtils.execNonQuery(sb.toString());

                sb = new StringBuilder();
                // Runs after the name fill, so rows given a thumb here were never candidates for
                // the .mp4 name.
                sb.append("update pictures set thumb=url, thumbpath=path ").append("where ifnull(thumb,'')=''");
                dbUtils.execNonQuery(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // Any SQL failure is reported by returning false instead of throwing.
                return false;
            }
        }
        return true;
    }
}
