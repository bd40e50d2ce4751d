package com.nd.android.coresdk.common.orm.frame.table;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * A field filled from another table rather than from a column. No entity of the IM uses one, so
 * tables have none and setting it does nothing.
 */
public class Finder extends Column {

    Finder(Field field, String columnName) {
        super(field, columnName, "");
    }

    @Override
    public void setValue2Entity(Object entity, String tableName, Cursor cursor, int index) {
    }
}
