package com.nd.android.coresdk.common.orm.frame.table;

import android.database.Cursor;

import java.util.Date;

/**
 * Reads a field's value from a cursor and names the column's SQLite type, by field type.
 */
public class ColumnConverter {

    private final Class<?> type;

    public ColumnConverter(Class<?> type) {
        this.type = type;
    }

    /**
     * Whether fields of this type can be stored.
     */
    public static boolean isSupported(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Boolean.class || type == Float.class
                || type == Double.class || type == Character.class || type == byte[].class
                || type == Date.class || type == java.sql.Date.class;
    }

    /**
     * The value at the index, of the field's type; null for a NULL column of an object type.
     */
    public Object getFieldValue(Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return type.isPrimitive() ? defaultPrimitive() : null;
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s == null || s.isEmpty() ? null : s.charAt(0);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type == java.sql.Date.class) {
            return new java.sql.Date(cursor.getLong(index));
        }
        return cursor.getString(index);
    }

    private Object defaultPrimitive() {
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return '\0';
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        }
        return 0;
    }

    /**
     * SQLite type of the column: INTEGER, REAL, BLOB or TEXT.
     */
    public String getColumnDbType() {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class || type == java.sql.Date.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }
}
