package com.nd.android.coresdk.common.orm.frame.sqlite;

import java.util.Date;

/**
 * How field values are written to the database.
 */
public final class ColumnValues {

    private ColumnValues() {
    }

    /**
     * Booleans as 1 or 0, dates as milliseconds, characters as text, enums by name; other values
     * as they are.
     */
    public static Object toDbValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value;
    }
}
