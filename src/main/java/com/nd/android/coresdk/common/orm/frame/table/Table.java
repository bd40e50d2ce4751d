package com.nd.android.coresdk.common.orm.frame.table;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the ORM knows about an entity class: table name, key and columns. Entities of one class can
 * be stored in several tables; the table name then comes with the call.
 */
public class Table {

    private static final ConcurrentHashMap<String, Table> TABLES = new ConcurrentHashMap<>();

    public final DbUtils db;
    public final String tableName;
    public final String execAfterTableCreated;
    public final Id id;
    public final HashMap<String, Column> columnMap;
    public final HashMap<String, Finder> finderMap = new HashMap<>();

    private boolean checkedDatabase;

    private Table(DbUtils db, Class<?> entityType, String tableName) {
        this.db = db;
        this.tableName = TextUtils.isEmpty(tableName) ? getTableName(entityType) : tableName;
        this.execAfterTableCreated = getExecAfterTableCreated(entityType);
        this.columnMap = new LinkedHashMap<>();
        Id foundId = null;
        Field fallbackId = null;
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.getAnnotation(Transient.class) != null
                        || !ColumnConverter.isSupported(field.getType())) {
                    continue;
                }
                com.nd.android.coresdk.common.orm.frame.annotation.Id idAnn =
                        field.getAnnotation(com.nd.android.coresdk.common.orm.frame.annotation.Id.class);
                com.nd.android.coresdk.common.orm.frame.annotation.Column colAnn =
                        field.getAnnotation(com.nd.android.coresdk.common.orm.frame.annotation.Column.class);
                if (idAnn != null) {
                    if (foundId == null) {
                        String idName = !TextUtils.isEmpty(idAnn.column()) ? idAnn.column()
                                : colAnn != null && !TextUtils.isEmpty(colAnn.column()) ? colAnn.column() : field.getName();
                        foundId = new Id(field, idName);
                    }
                    continue;
                }
                String name = colAnn != null && !TextUtils.isEmpty(colAnn.column()) ? colAnn.column() : field.getName();
                if (colAnn == null && fallbackId == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                    fallbackId = field;
                    continue;
                }
                if (!columnMap.containsKey(name)) {
                    columnMap.put(name, new Column(field, name, colAnn == null ? "" : colAnn.defaultValue()));
                }
            }
        }
        if (foundId == null && fallbackId != null) {
            foundId = new Id(fallbackId, fallbackId.getName());
        } else if (foundId != null && fallbackId != null) {
            columnMap.put(fallbackId.getName(), new Column(fallbackId, fallbackId.getName(), ""));
        }
        if (foundId == null) {
            throw new IllegalArgumentException("the class[" + entityType + "]'s id field is not defined");
        }
        this.id = foundId;
        int index = 0;
        id.setIndex(index++);
        for (Column column : columnMap.values()) {
            column.setIndex(index++);
        }
    }

    /**
     * The table of the class in its default table.
     */
    public static Table get(DbUtils db, Class<?> entityType) {
        return get(db, entityType, null);
    }

    /**
     * The table of the class stored under the given name (the default name when empty).
     */
    public static Table get(DbUtils db, Class<?> entityType, String tableName) {
        String key = key(db, entityType, tableName);
        Table table = TABLES.get(key);
        if (table == null) {
            table = new Table(db, entityType, tableName);
            Table old = TABLES.putIfAbsent(key, table);
            if (old != null) {
                table = old;
            }
        }
        return table;
    }

    /**
     * The class's metadata without a database, for example to write its CREATE TABLE.
     */
    public static Table get(Class<?> entityType) {
        return get(null, entityType, null);
    }

    public static void remove(DbUtils db, Class<?> entityType) {
        remove(db, entityType, null);
    }

    public static void remove(DbUtils db, Class<?> entityType, String tableName) {
        TABLES.remove(key(db, entityType, tableName));
    }

    /**
     * Forgets all tables of a database (when it is closed).
     */
    public static void removeAll(DbUtils db) {
        String prefix = (db == null ? "" : db.getDatabaseName()) + "#";
        for (String key : TABLES.keySet()) {
            if (key.startsWith(prefix)) {
                TABLES.remove(key);
            }
        }
    }

    public static String getTableName(Class<?> entityType) {
        com.nd.android.coresdk.common.orm.frame.annotation.Table table =
                entityType.getAnnotation(com.nd.android.coresdk.common.orm.frame.annotation.Table.class);
        if (table == null || TextUtils.isEmpty(table.name())) {
            return entityType.getName().replace('.', '_');
        }
        return table.name();
    }

    public static String getExecAfterTableCreated(Class<?> entityType) {
        com.nd.android.coresdk.common.orm.frame.annotation.Table table =
                entityType.getAnnotation(com.nd.android.coresdk.common.orm.frame.annotation.Table.class);
        return table == null ? null : table.execAfterTableCreated();
    }

    public boolean isCheckedDatabase() {
        return checkedDatabase;
    }

    public void setCheckedDatabase(boolean checkedDatabase) {
        this.checkedDatabase = checkedDatabase;
    }

    private static String key(DbUtils db, Class<?> entityType, String tableName) {
        String name = TextUtils.isEmpty(tableName) ? getTableName(entityType) : tableName;
        return (db == null ? "" : db.getDatabaseName()) + "#" + entityType.getName() + "#" + name;
    }
}
