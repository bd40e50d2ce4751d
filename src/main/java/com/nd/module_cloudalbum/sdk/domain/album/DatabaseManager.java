package com.nd.module_cloudalbum.sdk.domain.album;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.module_cloudalbum.sdk.database.PilotAlbumDbHelper;

/**
 * The pilot album database (albums and their banners): one open database shared by its users; each
 * {@link #getDatabase} is matched by a {@link #closeDatabase}, and the database closes when the
 * last user is done.
 */
public final class DatabaseManager {

    private static final DatabaseManager INSTANCE = new DatabaseManager();

    private PilotAlbumDbHelper mHelper;
    private SQLiteDatabase mDatabase;
    private int mOpenCount;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public synchronized SQLiteDatabase getDatabase(Context context) {
        if (mHelper == null) {
            mHelper = new PilotAlbumDbHelper(context);
        }
        if (mOpenCount++ == 0 || mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = mHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        if (mOpenCount > 0 && --mOpenCount == 0 && mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }
}
