package com.nd.sdp.networkmonitor.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.nd.apm.MafLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of recorded requests ("pluto_network.db") until they are uploaded. Each cell is kept
 * as its JSON text; rows are read oldest first and deleted once sent.
 */
@Keep
public final class NetMonitorCache {

    private static final String DB_NAME = "pluto_network.db";
    private static final String TABLE = "network_monitor";
    private static final Gson GSON = new Gson();
    private static Helper helper;

    private NetMonitorCache() {
    }

    private static synchronized SQLiteDatabase db(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (helper == null || helper.context != app) {
            helper = new Helper(app);
        }
        return helper.getWritableDatabase();
    }

    /** Stores one record; returns its row id, or -1. */
    public static synchronized long save(Context context, NetworkMonitorCell cell) {
        if (context == null || cell == null) {
            return -1;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("timestamp", cell.getTimestamp());
            values.put("content", GSON.toJson(cell));
            return db(context).insert(TABLE, null, values);
        } catch (Exception e) {
            MafLog.error(e);
            return -1;
        }
    }

    /** Up to {@code limit} stored records, oldest first, with their ids set. */
    public static synchronized List<NetworkMonitorCell> query(Context context, int limit) {
        List<NetworkMonitorCell> cells = new ArrayList<>();
        if (context == null) {
            return cells;
        }
        Cursor cursor = null;
        try {
            cursor = db(context).query(TABLE, new String[]{"_id", "content"}, null, null, null, null,
                    "_id ASC", String.valueOf(limit));
            while (cursor.moveToNext()) {
                NetworkMonitorCell cell = GSON.fromJson(cursor.getString(1), NetworkMonitorCell.class);
                if (cell != null) {
                    cell.setId(cursor.getLong(0));
                    cells.add(cell);
                }
            }
        } catch (Exception e) {
            MafLog.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cells;
    }

    /** Number of stored records. */
    public static synchronized long count(Context context) {
        Cursor cursor = null;
        try {
            cursor = db(context).rawQuery("select count(*) from " + TABLE, null);
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (Exception e) {
            MafLog.error(e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Deletes the given records (by id). */
    public static synchronized void delete(Context context, List<NetworkMonitorCell> cells) {
        if (context == null || cells == null) {
            return;
        }
        SQLiteDatabase db = db(context);
        for (NetworkMonitorCell cell : cells) {
            if (cell.getId() != null) {
                db.delete(TABLE, "_id = ?", new String[]{String.valueOf(cell.getId())});
            }
        }
    }

    private static final class Helper extends SQLiteOpenHelper {
        final Context context;

        Helper(Context context) {
            super(context, DB_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, content TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
