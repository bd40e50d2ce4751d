package com.nd.smartcan.commons.util.database;

import android.database.Cursor;

import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Brings a database's tables in line with a data dictionary: a JSON array of
 * {@code {"tableName": "t", "version": "1", "columns": [["name", "text", "''"],
 * ["id", "AUTOINCREMENT"], ["primary key", "a,b"]]}}. Missing tables are created, missing columns
 * added.
 */
public final class DbDict {

    private static final String TAG = "DbDict";

    private final ISQLiteDb mDb;

    private DbDict(ISQLiteDb db) {
        mDb = db;
    }

    public static DbDict getInstance(ISQLiteDb db) {
        return new DbDict(db);
    }

    /** Applies the dictionary (JSON array text); errors are logged per table. */
    public void updateTableDict(String dict) {
        if (mDb == null || dict == null) {
            return;
        }
        Json2Std json = new Json2Std(dict);
        List<Object> tables = json.getResultArray();
        if (tables == null) {
            Logger.w(TAG, "dict is no JSON array");
            return;
        }
        for (Object table : tables) {
            if (table instanceof Map) {
                try {
                    updateTable((Map<?, ?>) table);
                } catch (RuntimeException e) {
                    Logger.w(TAG, "updateTable: " + e.getMessage());
                }
            }
        }
    }

    private void updateTable(Map<?, ?> table) {
        String name = MapHelper.getStringValueByKey(table, "tableName", null);
        List<?> columns = MapHelper.getListByKey(table, "columns");
        if (name == null || columns == null || columns.isEmpty()) {
            return;
        }
        Set<String> existing = existingColumns(name);
        if (existing.isEmpty()) {
            createTable(name, columns);
            return;
        }
        for (Object column : columns) {
            List<?> def = (List<?>) column;
            String colName = String.valueOf(def.get(0)).trim();
            if (def.size() < 2 || "primary key".equalsIgnoreCase(colName)
                    || "AUTOINCREMENT".equalsIgnoreCase(String.valueOf(def.get(1)))
                    || existing.contains(colName.toLowerCase(Locale.US))) {
                continue;
            }
            mDb.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN " + quote(colName) + " " + def.get(1)
                    + (def.size() > 2 ? " not null default " + def.get(2) : ""));
        }
    }

    private void createTable(String name, List<?> columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        boolean first = true;
        for (Object column : columns) {
            List<?> def = (List<?>) column;
            String colName = String.valueOf(def.get(0)).trim();
            if (!first) {
                sql.append(", ");
            }
            first = false;
            if ("primary key".equalsIgnoreCase(colName)) {
                sql.append("primary key(").append(def.get(1)).append(')');
            } else if (def.size() > 1 && "AUTOINCREMENT".equalsIgnoreCase(String.valueOf(def.get(1)))) {
                sql.append(quote(colName)).append(" integer PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(quote(colName)).append(' ').append(def.size() > 1 ? def.get(1) : "text");
                if (def.size() > 2) {
                    sql.append(" not null default ").append(def.get(2));
                }
            }
        }
        sql.append(')');
        mDb.execSQL(sql.toString());
    }

    private Set<String> existingColumns(String table) {
        Set<String> names = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = mDb.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
            int index = cursor == null ? -1 : cursor.getColumnIndex("name");
            while (cursor != null && index >= 0 && cursor.moveToNext()) {
                names.add(cursor.getString(index).toLowerCase(Locale.US));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return names;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
