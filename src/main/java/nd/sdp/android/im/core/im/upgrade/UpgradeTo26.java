/*
 * Upgrade step that rewrites every md5 value in UploadInfo by appending an underscore and the
 * row's uploadId. It returns true when the table exists and the statement runs. It returns false
 * for a null DbUtils or a missing table.
 */
package nd.sdp.android.im.core.im.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * <p>Description: 强制更新旧的md5字段值</p>
 */
public class UpgradeTo26 implements IDbUpgrade {

    public UpgradeTo26() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        boolean ret = false;
        if (dbUtils != null){
            SQLiteDatabase db = dbUtils.getDatabase();
            if (IMDbUtils.isTableExist(db, "UploadInfo")){
                // The update has no where clause and nothing stops a rerun, so running it twice
                // appends the suffix twice.
                PlutoSqliteInstrumentation.execSQL(db, buildMd5UpdateSql());
                ret = true;
            }
        }
        return ret;
    }

    private static String buildMd5UpdateSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("update ").append("UploadInfo");
        sb.append(" set ").append("md5");
        sb.append(" = ").append("md5");
        // Uses SQLite || concatenation: md5 "abc" with uploadId 7 becomes "abc_7", and a NULL md5
        // or uploadId gives NULL.
        sb.append(" || '_' || ").append("uploadId");
        return sb.toString();
    }
}
