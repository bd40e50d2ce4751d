/*
 * Acts as the one shared gateway to the cs_helper database, storing one session per component id
 * and one token per key. The first instance() call opens the writable database through DBHelper
 * and deletes tokens whose expire_at has passed. Each query or update first runs its table's
 * CREATE TABLE IF NOT EXISTS, so no setup call is needed beforehand. Updates replace a row by
 * deleting by key and then inserting fresh values. Queries map the cursor back to SessionInfo or
 * TokenInfo, reading columns by name.
 */
package com.nd.social3.cshelper.internal.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.social3.cshelper.internal.SessionInfo;

public class DBManager {
    private static final String TAG =  "DBManager";
    private final SQLiteDatabase mDatabase;
    /**
     * volatile so that the double-checked lock in instance() hands other threads a fully built
     * manager.
     */
    private static volatile DBManager sInstance;

    public static DBManager instance() {
        if (sInstance == null) {
            synchronized (DBManager.class) {
                if (sInstance == null) {
                    sInstance = new DBManager();
                }
            }
        }

        return sInstance;
    }

    private DBManager() {
        DBHelper helper = new DBHelper();
        // Stays open for the manager's lifetime, and every method below uses this handle.
        mDatabase = helper.getWritableDatabase();
        deleteExpiredData();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void deleteExpiredData() {
        createTableIfNotExit(DBConstant.Sql.CREATE_TOKEN_TABLE);
        // Removes tokens whose expire_at is earlier than the current time in milliseconds. A row
        // with NULL expire_at compares as NULL and is kept. Sessions are not pruned here.
        final String sqlDelete = "DELETE FROM " +
                DBConstant.TOKEN_TABLE_NAME + " where " + DBConstant.TokenTable.EXPIRE_AT +
                " < " + System.currentTimeMillis();
        PlutoSqliteInstrumentation.execSQL(mDatabase,sqlDelete);
    }
    private void createTableIfNotExit(String sql) {
        PlutoSqliteInstrumentation.execSQL(mDatabase,sql);
    }

    public SessionInfo querySession(String cmpID) {
        createTableIfNotExit(DBConstant.Sql.CREATE_SESSION_TABLE);
        Cursor cursor = null;
        SessionInfo sessionInfo = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(mDatabase,DBConstant.SESSION_TABLE_NAME, DBConstant.SessionTable.PROJECTION,
                    DBConstant.SessionTable.SELECTION, new String[]{cmpID}, null, null, DBConstant.SessionTable.EXPIRE_AT);
            // Rows arrive sorted by expire_at ascending and each one overwrites the previous
            // result, so the latest-expiring row wins. With no matching row the result stays null.
            while (cursor.moveToNext()) {
                sessionInfo = getSessionByCursor(cursor);
            }
        } catch (Exception e) {
            // Any failure, such as a missing column, is only logged. The method then returns null,
            // or the last row read before the failure.
            Log.e(TAG, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return sessionInfo;
    }

    public void updateSession(String cmpID, SessionInfo sessionInfo) {
        createTableIfNotExit(DBConstant.Sql.CREATE_SESSION_TABLE);

        // Deleting the old row first keeps a single row per cmp_id, since the table has no unique
        // key.
        PlutoSqliteInstrumentation.delete(mDatabase,DBConstant.SESSION_TABLE_NAME, DBConstant.SessionTable.SELECTION,
                new String[]{cmpID});

        ContentValues values = new ContentValues();
        values.put(DBConstant.SessionTable.CMP_ID, cmpID);
        values.put(DBConstant.SessionTable.SESSION, sessionInfo.getSession());
        values.put(DBConstant.SessionTable.PATH, sessionInfo.getPath());
        values.put(DBConstant.SessionTable.EXPIRE_AT, sessionInfo.getExpireAt());
        // session and path are NOT NULL ON CONFLICT FAIL, so a null in either makes this insert
        // fail after the old row has already been deleted.
        PlutoSqliteInstrumentation.insert(mDatabase,DBConstant.SESSION_TABLE_NAME, null, values);

    }


    public TokenInfo queryTokenInfo(String key) {
        createTableIfNotExit(DBConstant.Sql.CREATE_TOKEN_TABLE);
        Cursor cursor = null;
        TokenInfo tokenInfo = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(mDatabase,DBConstant.TOKEN_TABLE_NAME, DBConstant.TokenTable.PROJECTION,
                    DBConstant.TokenTable.SELECTION, new String[]{key}, null, null, DBConstant.TokenTable.EXPIRE_AT);
            // Same rule as querySession: the latest-expiring matching row is returned, or null if
            // none matches.
            while (cursor.moveToNext()) {
                tokenInfo = getTokenByCursor(cursor);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return tokenInfo;
    }

    public void updateToken(String key, TokenInfo info) {
        createTableIfNotExit(DBConstant.Sql.CREATE_TOKEN_TABLE);
        PlutoSqliteInstrumentation.delete(mDatabase,DBConstant.TOKEN_TABLE_NAME, DBConstant.TokenTable.SELECTION,
                new String[]{key});

        final ContentValues values = new ContentValues();
        values.put(DBConstant.TokenTable.KEY, key);
        values.put(DBConstant.TokenTable.TOKEN, info.token);
        values.put(DBConstant.TokenTable.DATE_TIME, info.dateTime);
        values.put(DBConstant.TokenTable.POLICY, info.policy);
        values.put(DBConstant.TokenTable.ERROR_INFO, info.errorInfo);
        // expireAt is text and is parsed to a long here so the column stays INTEGER for the expiry
        // comparison. Null or non-numeric text throws NumberFormatException after the delete above
        // has already run.
        values.put(DBConstant.TokenTable.EXPIRE_AT, Long.valueOf(info.expireAt));
        PlutoSqliteInstrumentation.insert(mDatabase,DBConstant.TOKEN_TABLE_NAME, null, values);

    }

    private SessionInfo getSessionByCursor(Cursor cursor) {
        int indexSession = cursor.getColumnIndexOrThrow(DBConstant.SessionTable.SESSION);
        int indexExpireAt = cursor.getColumnIndexOrThrow(DBConstant.SessionTable.EXPIRE_AT);
        int indexPath = cursor.getColumnIndexOrThrow(DBConstant.SessionTable.PATH);
        String session = cursor.getString(indexSession);
        // On Android a NULL expire_at reads as 0.
        long expireAt = cursor.getLong(indexExpireAt);
        String path = cursor.getString(indexPath);

        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.setSession(session);
        sessionInfo.setExpireAt(expireAt);
        sessionInfo.setPath(path);

        return sessionInfo;
    }

    private TokenInfo getTokenByCursor(Cursor cursor) {
        int indexToken = cursor.getColumnIndexOrThrow(DBConstant.TokenTable.TOKEN);
        int indexDataTime = cursor.getColumnIndexOrThrow(DBConstant.TokenTable.DATE_TIME);
        int indexPolicy = cursor.getColumnIndexOrThrow(DBConstant.TokenTable.POLICY);
        int indexErrorInfo = cursor.getColumnIndexOrThrow(DBConstant.TokenTable.ERROR_INFO);
        int indexExpireAt = cursor.getColumnIndexOrThrow(DBConstant.TokenTable.EXPIRE_AT);

        String token = cursor.getString(indexToken);
        String dateTime = cursor.getString(indexDataTime);
        String policy = cursor.getString(indexPolicy);
        String errorInfo = cursor.getString(indexErrorInfo);
        // The long is turned back into text, for example 1700000000000 becomes "1700000000000",
        // which is the form updateToken parses again. A NULL column gives "0".
        Long expireAt = cursor.getLong(indexExpireAt);

        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.dateTime = dateTime;
        tokenInfo.expireAt = String.valueOf(expireAt);
        tokenInfo.token = token;
        tokenInfo.policy = policy;
        tokenInfo.errorInfo = errorInfo;

        return tokenInfo;
    }
}
