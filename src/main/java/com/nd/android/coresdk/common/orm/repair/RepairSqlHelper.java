/*
 * Builds the schema of a brand-new database from the create statements of every copy action
 * RepairTools has loaded, so the repair copy starts with all target tables. Upgrades do nothing,
 * and a reported corruption is only logged through ChatLog rather than handed to the platform's
 * default handler.
 */
package com.nd.android.coresdk.common.orm.repair;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.android.coresdk.common.orm.repair.repairAction.ICopyAction;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class RepairSqlHelper extends SQLiteOpenHelper{

    RepairSqlHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version, new  DatabaseErrorHandler() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCorruption(SQLiteDatabase dbObj) {
                ChatLog.d(RepairTools.TAG, "onCorruption: " + dbObj);
            }
        });
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All create statements run in one transaction, so one failing statement rolls back every
        // table and the exception is passed on, so the database does not open.
        db.beginTransaction();
        try {
            // Statements run in the order of RepairTools' shared action list; an action returning
            // null adds no tables, and an empty list leaves the database with no tables.
            for(ICopyAction getCopyAction : RepairTools.getCopyActions()){
                List<String> createSqlList = getCopyAction.getSqlOnCreate();
                if(createSqlList == null){
                    continue;
                }
                for(String createSql : createSqlList){
                    PlutoSqliteInstrumentation.execSQL(db, createSql);
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Left empty: RepairTools only opens this helper on a freshly named file, so onCreate is the
     * path that runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
