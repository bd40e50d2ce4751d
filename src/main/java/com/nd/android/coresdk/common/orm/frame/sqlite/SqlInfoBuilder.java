package com.nd.android.coresdk.common.orm.frame.sqlite;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.table.Column;
import com.nd.android.coresdk.common.orm.frame.table.Id;
import com.nd.android.coresdk.common.orm.frame.table.Table;

/**
 * Writes the SQL that creates an entity's table.
 */
public final class SqlInfoBuilder {

    private SqlInfoBuilder() {
    }

    public static StringBuffer getCreateTableStringBuffer(Table table) {
        return getCreateTableStringBuffer(table, table.tableName, false);
    }

    /**
     * CREATE TABLE for the table's columns under the given name.
     */
    public static StringBuffer getCreateTableStringBuffer(Table table, String tableName, boolean ifNotExists) {
        Id id = table.id;
        StringBuffer sql = new StringBuffer("CREATE TABLE ");
        if (ifNotExists) {
            sql.append("IF NOT EXISTS ");
        }
        sql.append('"').append(tableName).append("\" ( \"").append(id.getColumnName()).append('"');
        if (id.isAutoIncrement()) {
            sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        } else {
            sql.append(' ').append(id.getColumnDbType()).append(" PRIMARY KEY");
        }
        for (Column column : table.columnMap.values()) {
            sql.append(", \"").append(column.getColumnName()).append("\" ").append(column.getColumnDbType());
            if (column.isNotNull()) {
                sql.append(" NOT NULL");
            }
            String defaultValue = column.getDefaultValue();
            if (!TextUtils.isEmpty(defaultValue)) {
                sql.append(" DEFAULT ").append(quoteDefault(defaultValue, column.getColumnDbType()));
            }
        }
        sql.append(" )");
        return sql;
    }

    private static String quoteDefault(String value, String dbType) {
        if ("TEXT".equals(dbType)) {
            return "'" + value.replace("'", "''") + "'";
        }
        return value;
    }
}
