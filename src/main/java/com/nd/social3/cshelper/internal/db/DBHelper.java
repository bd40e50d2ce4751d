/*
 * Opens cs_helper.db at version 1 with the application context taken from AppFactory. Table
 * creation is left to DBManager, which runs CREATE TABLE IF NOT EXISTS before each access.
 */
package com.nd.social3.cshelper.internal.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social3.cshelper.internal.CSHelperManager;

class DBHelper extends SQLiteOpenHelper {
    DBHelper() {
        super(AppFactory.instance().getIApfApplication().getApplicationContext(), DBConstant.DB_NAME, null, DBConstant.DATABASE_VERSION);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Creates nothing; the tables appear on first use through DBManager.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db == null) {
            return;
        }

        // The table names hold no format specifier, so String.format returns the plain name and
        // the uid has no effect. Both tables are dropped here and DBManager recreates them empty
        // on their next access.
        PlutoSqliteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS `" + String.format(DBConstant.SESSION_TABLE_NAME, CSHelperManager.instance().getCurrentUid())+ "`");
        PlutoSqliteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS `" + String.format(DBConstant.TOKEN_TABLE_NAME, CSHelperManager.instance().getCurrentUid())+ "`");
    }
}
