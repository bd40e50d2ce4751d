package com.nd.android.sdp.dm.provider.base;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.Date;

/**
 * A cursor read by column name; each getter gives null for a null value.
 */
public abstract class BaseCursor extends CursorWrapper {

    public BaseCursor(Cursor cursor) {
        super(cursor);
    }

    public long getId() {
        Long id = getLongOrNull("_id");
        if (id == null) {
            throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
        }
        return id;
    }

    public String getStringOrNull(String colName) {
        int index = getColumnIndexOrThrow(colName);
        return isNull(index) ? null : getString(index);
    }

    public Integer getIntegerOrNull(String colName) {
        int index = getColumnIndexOrThrow(colName);
        return isNull(index) ? null : getInt(index);
    }

    public Long getLongOrNull(String colName) {
        int index = getColumnIndexOrThrow(colName);
        return isNull(index) ? null : getLong(index);
    }

    public Date getDateOrNull(String colName) {
        int index = getColumnIndexOrThrow(colName);
        return isNull(index) ? null : new Date(getLong(index));
    }
}
