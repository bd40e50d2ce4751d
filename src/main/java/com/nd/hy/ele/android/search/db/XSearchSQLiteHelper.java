/*
 * Creates the FTS4 virtual table t_search_table the first time the database is opened.
 * XSearchDbUtils builds this helper with the StaticConstant name and version and does all reads
 * and writes through it.
 */
package com.nd.hy.ele.android.search.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

public class XSearchSQLiteHelper extends SQLiteOpenHelper {
    public XSearchSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // FTS4 columns carry no types and every column is full-text indexed; search() runs MATCH
        // against fts_content and ranks results with offsets(t_search_table).
        String createTableStatement = "create virtual Table t_search_table USING fts4(SID,unit_id,resource_type,"
                + "title,cover_url,description,user_count,extra_period,extra_remark,mobile_url,fts_content);";
        PlutoSqliteInstrumentation.execSQL(db, createTableStatement);
        Log.d("", "数据库创建了");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
