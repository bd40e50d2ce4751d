/*
 * Adds columns to the downloads table as the database version rises. The create, open and destroy
 * hooks do nothing.
 */
package com.nd.android.sdp.dm.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DbMigration {

	private static final String TAG = DbMigration.class.getSimpleName();

    public DbMigration() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
	
    public void onCreate(Context context, SQLiteDatabase db) {
        // Stub Method
    }
  
    public void onOpen(Context context, SQLiteDatabase db) {
        // Stub Method
    }
    
    public void onDestroy(Context context, SQLiteDatabase db) {
        // Stub Method
    }
    
    /**
     * Steps run cumulatively from oldVersion only. Upgrading from 1 runs both ALTER statements,
     * from 2 only the error_msg one, and any other oldVersion changes nothing. newVersion is never
     * read, so the target version does not limit which steps run.
     */
    public void upgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion){
        case 1: /* add error_code, then fall through to the later migrations */
            PlutoSqliteInstrumentation
                    .execSQL(
                            db,
                            "ALTER TABLE downloads ADD error_code INTEGER");
        case 2: /* add error_msg */
             PlutoSqliteInstrumentation
                        .execSQL(db, "ALTER TABLE downloads ADD error_msg TEXT");
             break;
        default:
             break;
        }
    }
}
