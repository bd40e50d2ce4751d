package com.nd.android.coresdk.message.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;

/**
 * The full-text index in a database of its own per user ("im_search_&lt;uid&gt;"), an SQLite FTS4
 * table; text is split with {@link SplitWordHelper}.
 */
public class DefaultFtsDb implements IFtsDb {

    private SQLiteDatabase database;

    @Override
    public boolean isValid() {
        return true;
    }

    private synchronized SQLiteDatabase db() throws DbException {
        if (database == null || !database.isOpen()) {
            try {
                database = IMSDKGlobalVariable.getContext().openOrCreateDatabase(
                        "im_search_" + IMSDKGlobalVariable.getCurrentUri(), 0, null);
                database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS search USING fts4(msg_id, conv_id, content, time)");
            } catch (Exception e) {
                throw new DbException(e);
            }
        }
        return database;
    }

    @Override
    public void execNonQuery(String sql) throws DbException {
        try {
            db().execSQL(sql);
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public void execNonQuery(String sql, String[] bindArgs) throws DbException {
        try {
            db().execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public Cursor execQuery(String sql, String[] selectionArgs) throws DbException {
        try {
            return db().rawQuery(sql, selectionArgs);
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public String getSpiltText(String text) {
        String split = SplitWordHelper.getSplitWord().split(text);
        return split == null ? "" : split;
    }
}
