package com.nd.android.sdp.dm.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.android.sdp.dm.DownloadContext;

/**
 * The downloads database: one table of download records; version 3 added error_code (2) and
 * error_msg (3), which {@link DbMigration} brings older databases to.
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_FILE_NAME = "downloadmanager.db";
    private static final int DATABASE_VERSION = 3;

    private static final String SQL_CREATE_TABLE_DOWNLOADS = "CREATE TABLE IF NOT EXISTS downloads ( "
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "url TEXT, filepath TEXT, md5 TEXT, state INTEGER, http INTEGER, module_name TEXT, "
            + "current_size INTEGER, total_size INTEGER, create_time INTEGER, "
            + "error_code INTEGER, error_msg TEXT, "
            + "CONSTRAINT unique_url UNIQUE (url) ON CONFLICT REPLACE )";

    private static DownloadDbHelper sInstance;

    private final Context mContext;
    private final DbMigration mMigration = new DbMigration();

    public static synchronized DownloadDbHelper create(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadDbHelper(DownloadContext.adapter(context));
        }
        return sInstance;
    }

    private DownloadDbHelper(Context context) {
        super(context, DATABASE_FILE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        mMigration.onCreate(mContext, db);
        db.execSQL(SQL_CREATE_TABLE_DOWNLOADS);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        mMigration.onOpen(mContext, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        mMigration.upgrade(mContext, db, oldVersion, newVersion);
    }
}
