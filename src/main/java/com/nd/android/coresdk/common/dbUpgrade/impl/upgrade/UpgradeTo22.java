/*
 * Makes sure messages has a qosflag column, then sets it to 2 on messages whose content type
 * contains "burn". It returns false when dbUtils is null or the messages table is missing.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeTo22 implements IDbUpgrade {

    public UpgradeTo22() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        boolean result = false;
        if (dbUtils != null) {
            SQLiteDatabase db = dbUtils.getDatabase();
            if (IMDbUtils.isTableExist(db, "messages")) {
                if (!IMDbUtils.isExistColumn(db, "messages", "qosflag")) {
                    // The default of 0 gives every existing row a defined value before the update
                    // below sets the matches to 2.
                    PlutoSqliteInstrumentation.execSQL(db, "alter table messages add qosflag INT default 0");
                }
                // SQLite's LIKE ignores ASCII case by default, so a type of "BURN" matches too,
                // and column names are case-insensitive, so contenttype refers to contentType.
                PlutoSqliteInstrumentation.execSQL(db, "update messages set qosflag = 2 where contenttype like '%burn%'");
                result = true;
            }
        }

        return result;
    }
}
