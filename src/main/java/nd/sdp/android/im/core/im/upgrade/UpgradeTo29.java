/*
 * Upgrade step that adds a msgContentType text column to pictures, checking for the table through
 * the ORM with the PictureKeyMessage entity class.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;

public class UpgradeTo29 implements IDbUpgrade {

    public UpgradeTo29() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (dbUtils != null) {
            try {
                if (dbUtils.tableIsExist(PictureKeyMessage.class, "pictures")) {
                    // A plain ALTER TABLE throws if the column already exists; that exception is
                    // printed and true is still returned.
                    PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(), "ALTER TABLE pictures ADD COLUMN msgContentType TEXT");
                } else {
                    // A missing table reports false; a null DbUtils also returns false below.
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }
}
