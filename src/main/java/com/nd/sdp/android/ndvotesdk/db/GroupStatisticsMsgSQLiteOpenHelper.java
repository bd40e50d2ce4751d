/*
 * Provides one shared SQLiteOpenHelper for the group-statistics database file without defining any
 * tables. onCreate and onUpgrade are empty; the per-user tables are created on demand by
 * GroupStatisticsMsgDbService. getInstance builds the helper once under a class lock and opens the
 * writable database immediately.
 */
package com.nd.sdp.android.ndvotesdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.sdp.imapp.fix.ImAppFix;

public class GroupStatisticsMsgSQLiteOpenHelper extends SQLiteOpenHelper {

    private static GroupStatisticsMsgSQLiteOpenHelper sInstance;

    public static GroupStatisticsMsgSQLiteOpenHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (GroupStatisticsMsgSQLiteOpenHelper.class) {
                if (sInstance == null) {
                    sInstance = new GroupStatisticsMsgSQLiteOpenHelper(context);
                    // getWritableDatabase opens the file, creating it if absent. The onCreate call
                    // that follows runs an empty method.
                    sInstance.onCreate(sInstance.getWritableDatabase());
                }
            }
        }
        return sInstance;
    }

    public GroupStatisticsMsgSQLiteOpenHelper(Context context) {
        // The name passed is DB_NAME plus ".db". Since DB_NAME already ends in ".db", the file on
        // disk is "ndvote_group_statistics_msg.db.db".
        super(context, GroupStatisticsConst.DB_NAME + ".db",
                null, GroupStatisticsConst.DB_VERSION);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
