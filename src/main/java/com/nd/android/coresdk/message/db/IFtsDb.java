package com.nd.android.coresdk.message.db;

import android.database.Cursor;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;

/**
 * The full-text index of messages: a table "search" (msg_id, conv_id, content, time) where
 * content holds the split words of the message text.
 */
public interface IFtsDb {

    /**
     * Whether this index can be used on the device.
     */
    boolean isValid();

    void execNonQuery(String sql) throws DbException;

    void execNonQuery(String sql, String[] bindArgs) throws DbException;

    Cursor execQuery(String sql, String[] selectionArgs) throws DbException;

    /**
     * The text as the index stores and matches it (split into words).
     */
    String getSpiltText(String text);
}
