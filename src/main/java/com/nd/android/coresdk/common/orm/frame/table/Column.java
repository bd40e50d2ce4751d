package com.nd.android.coresdk.common.orm.frame.table;

import android.database.Cursor;

import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.sqlite.ColumnValues;

import java.lang.reflect.Field;

/**
 * A stored field of an entity and its column.
 */
public class Column {

    protected final Field columnField;
    protected final String columnName;
    private final String defaultValue;
    private final ColumnConverter columnConverter;
    private int index = -1;

    Column(Field field, String columnName, String defaultValue) {
        this.columnField = field;
        this.columnName = columnName;
        this.defaultValue = defaultValue;
        this.columnConverter = new ColumnConverter(field.getType());
        field.setAccessible(true);
    }

    public String getColumnName() {
        return columnName;
    }

    public Field getColumnField() {
        return columnField;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isNotNull() {
        return columnField.getAnnotation(NotNull.class) != null;
    }

    public ColumnConverter getColumnConverter() {
        return columnConverter;
    }

    public String getColumnDbType() {
        return columnConverter.getColumnDbType();
    }

    /**
     * Position of the column in the table's cursors, -1 when not known.
     */
    public int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    /**
     * The field's value as stored in the database.
     */
    public Object getColumnValue(Object entity) {
        try {
            return ColumnValues.toDbValue(columnField.get(entity));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets the field from the cursor column at the index.
     *
     * @param tableName table the row comes from (entities of one class may live in several)
     */
    public void setValue2Entity(Object entity, String tableName, Cursor cursor, int index) {
        if (cursor == null || index < 0) {
            return;
        }
        Object value = columnConverter.getFieldValue(cursor, index);
        if (value == null && columnField.getType().isPrimitive()) {
            return;
        }
        try {
            columnField.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
