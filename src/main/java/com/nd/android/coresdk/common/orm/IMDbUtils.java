package com.nd.android.coresdk.common.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKConst;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

import java.io.File;
import java.util.List;

/**
 * The IM databases and the helpers their upgrades use. The message database belongs to the
 * signed-in user ({@link IMSDKGlobalVariable#getDefaultDbName()}); the common one ("im_common")
 * is shared by all users.
 */
public final class IMDbUtils {

    public static final String COMMON_DB_NAME = "im_common";

    /** The table {@link #doAlertColumns(DbUtils, List, List)} adds columns to. */
    public static final String MESSAGE_TABLE = "messages";

    private IMDbUtils() {
    }

    /**
     * The current user's IM database, upgraded to {@link IMSDKConst#DB_VERSION}.
     */
    public static DbUtils createDefaultIM() {
        Context context = IMSDKGlobalVariable.getContext();
        DbUtils dbUtils = DbUtils.createWAL(context, IMSDKGlobalVariable.getDefaultDbName(), IMSDKConst.DB_VERSION,
                Instance.get(IMDbUpgradeListener.class));
        dbUtils.configAllowTransaction(true);
        return dbUtils;
    }

    /**
     * The database shared by all users, upgraded to {@link IMSDKConst#COMMON_DB_VERSION}.
     */
    public static DbUtils createDefaultCommon() {
        Context context = IMSDKGlobalVariable.getContext();
        DbUtils dbUtils = DbUtils.create(context, COMMON_DB_NAME, IMSDKConst.COMMON_DB_VERSION,
                new IMCommonDbUpgradeListener());
        dbUtils.configAllowTransaction(true);
        return dbUtils;
    }

    public static boolean isTableExist(SQLiteDatabase db, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{tableName});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean isExistColumn(SQLiteDatabase db, String tableName, String columnName) {
        if (db == null || TextUtils.isEmpty(tableName) || TextUtils.isEmpty(columnName)) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(\"" + tableName.replace("\"", "") + "\")", null);
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (columnName.equalsIgnoreCase(cursor.getString(nameIndex))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Adds a column to an existing table unless it is there.
     */
    public static void alertColumn(SQLiteDatabase db, String tableName, String columnName, String type) {
        alertColumn(db, tableName, columnName, type, null);
    }

    /**
     * Adds a column with a default value to an existing table unless it is there.
     */
    public static void alertColumn(SQLiteDatabase db, String tableName, String columnName, String type, String defaultValue) {
        if (!isTableExist(db, tableName) || isExistColumn(db, tableName, columnName)) {
            return;
        }
        StringBuilder sql = new StringBuilder("ALTER TABLE \"").append(tableName.replace("\"", ""))
                .append("\" ADD COLUMN \"").append(columnName.replace("\"", "")).append("\" ").append(type);
        if (defaultValue != null) {
            sql.append(IMDbConst.DEFAULT).append(defaultValue);
        }
        try {
            db.execSQL(sql.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the columns (with the types at the same positions) to the message table.
     */
    public static void doAlertColumns(DbUtils dbUtils, List<String> columns, List<String> types) {
        if (dbUtils == null || columns == null || types == null) {
            return;
        }
        SQLiteDatabase db = dbUtils.getDatabase();
        for (int i = 0; i < columns.size() && i < types.size(); i++) {
            alertColumn(db, MESSAGE_TABLE, columns.get(i), types.get(i));
        }
    }

    /**
     * Deletes a database file and its journal files.
     */
    public static boolean deleteDbFile(File file) {
        if (file == null) {
            return false;
        }
        boolean deleted = !file.exists() || file.delete();
        for (String suffix : new String[]{"-journal", "-wal", "-shm"}) {
            File extra = new File(file.getPath() + suffix);
            if (extra.exists()) {
                extra.delete();
            }
        }
        return deleted;
    }
}
