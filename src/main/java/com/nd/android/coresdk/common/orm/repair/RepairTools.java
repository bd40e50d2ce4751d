/*
 * Rebuilds the SDK's database by copying its rows into a new file and putting that file in its
 * place. startRepair picks the file, and copyDatabase opens it, builds a temporary database
 * through RepairSqlHelper and runs each copy action in its own transaction. Actions can use
 * copyData, which reads a whole query into a TableData via queryTableData and writes it back row
 * by row through insertRows and bindRow. The static action list is filled once when the class
 * loads and is shared with RepairSqlHelper, which creates the tables from it.
 */
package com.nd.android.coresdk.common.orm.repair;

import android.content.Context;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.orm.repair.repairAction.ICopyAction;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RepairTools {

     public static final String TAG = "DB_REPAIR";
     /**
      * Filled once by the static block below from the service loader; its order sets both the
      * order of create statements and the order of copying.
      */
     private static final List<ICopyAction> copyActions = new ArrayList<>();

    static{
        List<ICopyAction> results =  ServiceLoaderUtils.getFromServiceLoader(ICopyAction.class);
        copyActions.addAll(results);
    }

    public RepairTools() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Tries the default database name first; only when copyDatabase reports false, meaning that
     * file is missing or empty, is the file named by the current URI tried, and that second result
     * is ignored.
     */
    public static void startRepair(){
        String dbName = IMSDKGlobalVariable.getDefaultDbName();
        File srcDbFile = IMSDKGlobalVariable.getContext().getDatabasePath(dbName);
        boolean succCopy = copyDatabase(dbName, srcDbFile);
        if(!succCopy){
            LogProxy.w(TAG, "startRepair copyDb fail");
            dbName = IMSDKGlobalVariable.getCurrentUri();
            srcDbFile = IMSDKGlobalVariable.getContext().getDatabasePath(dbName);
            copyDatabase(dbName, srcDbFile);
        }
    }

    /**
     * Returns false only when the file is missing or has zero length; every other path, including
     * failures to open either database, returns true.
     */
    private static boolean copyDatabase(String dbName, File srcDbFile){
        boolean succ = false;
        if(srcDbFile.exists() && srcDbFile.length() > 0){
            SQLiteDatabase srcDb = null;
            try {
                srcDb = IMSDKGlobalVariable.getContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null, new DatabaseErrorHandler() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCorruption(SQLiteDatabase dbObj) {
                        LogProxy.d(TAG, "onCorruption: " + dbObj);
                    }

                });
            }catch (Exception e){
                e.printStackTrace();
                LogProxy.e(TAG, "copyDb openOrCreateDatabase srcdb error=" + e.getMessage());
                // Returning true here means startRepair does not fall back to the other name, and
                // the unopened source file stays as it was.
                return true;
            }

            RepairSqlHelper mRepairHelper;
            SQLiteDatabase destDb = null;
            // A random name keeps the temporary file apart from the real databases; any leftover
            // file under it is removed so the helper's onCreate runs on an empty file.
            String tempDbName = UUID.randomUUID().toString();
            File tempDbFile = IMSDKGlobalVariable.getContext().getDatabasePath(tempDbName);

            if(tempDbFile.exists()){
                LogProxy.d(TAG, "startRepair: delete exist temp tempDbFile");
                tempDbFile.delete();
            }
            if(srcDb != null) {
                mRepairHelper = new RepairSqlHelper(IMSDKGlobalVariable.getContext(), tempDbName, null, 33);
                try {
                    destDb = mRepairHelper.getWritableDatabase();
                }catch (Exception e){
                    // The schema could not be built: the source is kept rather than replaced.
                    LogProxy.e(TAG, "copyDb create tempdb error=" + e.getMessage());
                    srcDb.close();
                    tempDbFile.delete();
                    return true;
                }
                long start = System.currentTimeMillis();
                try {
                    // Each action gets its own transaction on destDb: if it throws or returns
                    // false, only its rows are rolled back and the loop goes on with the next
                    // action.
                    for (ICopyAction action : copyActions) {
                        destDb.beginTransaction();
                        try {
                            long actionStart = System.currentTimeMillis();
                            boolean success = action.copyData(srcDb, destDb);
                            if(success) {
                                destDb.setTransactionSuccessful();
                            }
                            LogProxy.d(TAG, action + " time used: " + (System.currentTimeMillis() - actionStart));
                        } catch (Exception e) {
                            e.printStackTrace();
                            String simpleName = action.getClass().getSimpleName();
                            LogProxy.e(TAG, "copyDb action.copyData action=" + simpleName + " error=" + e.getMessage());
                        } finally {
                            destDb.endTransaction();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogProxy.e(TAG, "copyDb action.copyData error=" + e.getMessage());
                }finally{
                    // Both handles are closed before the source file is deleted and the temporary
                    // file is renamed below.
                    srcDb.close();
                    destDb.close();
                }
                LogProxy.d(TAG, "total time used: " + (System.currentTimeMillis() - start));
            }
            LogProxy.d(TAG, "startRepair: delete srcDb size=" + srcDbFile.length() + ",srcDbFile=" + srcDbFile.getAbsolutePath());
            // The source is deleted even when no rows were copied; the rebuilt file then takes
            // its name. A source that could not be opened is kept.
            srcDbFile.delete();
            LogProxy.d(TAG, "startRepair: copy temp tempDbFile to srcDb tempsize=" + tempDbFile.length() + ",tempDbFile=" + tempDbFile.getAbsolutePath());
            // After the rename, opening dbName again finds the rebuilt file; if the temporary file
            // does not exist, the name is left with no file.
            if(tempDbFile.exists()){
                tempDbFile.renameTo(srcDbFile);
            }
            succ = true;
        }
        return succ;
    }

    /**
     * Hands RepairSqlHelper the shared list itself, not a copy.
     */
    static List<ICopyAction> getCopyActions(){
        return copyActions;
    }

    /**
     * 用查询sql从源数据库读出数据，再逐行插入目标表.
     *
     * @param srcDb
     *            源数据库
     * @param destDb
     *            目标数据库
     * @param querySql
     *            查询sql
     * @param tableName
     *            目标表名
     */
    public static void copyData(SQLiteDatabase srcDb, SQLiteDatabase destDb,
                                String querySql, String tableName) {
        // Returns without writing when the query yields no rows, since queryTableData then gives
        // null.
        TableData td = queryTableData(srcDb, querySql);

        if (td != null) {
            LogProxy.d(TAG, querySql + ":" + td.row);
            StringBuilder builder = new StringBuilder();
            // The insert names no columns, so the query's columns must match the target table's
            // count and order.
            builder.append("INSERT INTO ").append(tableName).append(" VALUES(");
            for (int i = 0; i < td.column; ++i) {
                builder.append("?,");
            }
            // One "?," is appended per column and the last comma becomes the closing bracket; for
            // three columns this gives INSERT INTO t VALUES(?,?,?).
            builder.setCharAt(builder.length() - 1, ')');
            insertRows(destDb, builder.toString(), td.data, td.row, td.column);
        }
    }


    /**
     *
     * @param db
     *            db
     * @param querySql
     *            查询sql
     * @return TableData
     */
    private static TableData queryTableData(SQLiteDatabase db, String querySql) {
        Cursor cursor = PlutoSqliteInstrumentation.rawQuery(db, querySql, null);
        TableData td = null;

        try {
            int row = cursor.getCount();

            if (row > 0) {
                int column = cursor.getColumnCount();
                td = new TableData();
                td.row = row;
                td.column = column;
                td.data = new Object[row * column];

                // A windowed cursor reports each cell's storage type, so values keep it; other
                // cursors give every cell as a String.
                if (cursor instanceof AbstractWindowedCursor) {
                    AbstractWindowedCursor wcursor = ((AbstractWindowedCursor) cursor);
                    int r = 0;
                    while (wcursor.moveToNext()) {
                        for (int c = 0; c < column; ++c) {
                            // Row-major index: with 4 columns, row 2 column 1 lands at 2 * 4 + 1 =
                            // 9.
                            int pos = r * column + c;
                            // Types are checked as blob, real, integer, null, then text; anything
                            // left over is read as a String too.
                            if (wcursor.isBlob(c)) {
                                td.data[pos] = wcursor.getBlob(c);
                            } else if (wcursor.isFloat(c)) {
                                td.data[pos] = wcursor.getDouble(c);
                            } else if (wcursor.isLong(c)) {
                                td.data[pos] = wcursor.getLong(c);
                            } else if (wcursor.isNull(c)) {
                                td.data[pos] = null;
                            } else if (wcursor.isString(c)) {
                                td.data[pos] = wcursor.getString(c);
                            }else {
                                td.data[pos] = wcursor.getString(c);
                            }
                        }
                        r++;
                    }
                } else {
                    int r = 0;
                    while (cursor.moveToNext()) {
                        for (int c = 0; c < column; ++c) {
                            int pos = r * column + c;
                            td.data[pos] = cursor.getString(c);
                        }
                        r++;
                    }
                }
            }
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return td;
    }

    private static void insertRows(SQLiteDatabase db, String sql, Object[] data, int row, int column){
        // Nothing is inserted for missing data, no rows or columns, or an array too short to hold
        // row * column cells.
        if (data == null || column <= 0 || row <= 0 || data.length < row * column){
            return;
        }

        // One compiled statement is reused for every row; its bindings are cleared after each
        // insert so no value carries into the next row.
        SQLiteStatement stmt = db.compileStatement(sql);
        try {
            for (int i = 0; i < row; ++i) {
                bindRow(stmt, data, i, column);
                try {
                    stmt.executeInsert();
                } catch (SQLiteConstraintException e) {
                    LogProxy.w(TAG, "insertToDb: " + stmt.toString());
                    e.printStackTrace();
                }
                stmt.clearBindings();
            }
        } finally {
            stmt.close();
        }
    }

    /**
     * Binds one row with SQLite's 1-based indexes: Double, Float and BigDecimal as real, other
     * Numbers as integer, byte[] as blob, null as null, and any other object as its toString text.
     */
    private static void bindRow(SQLiteStatement stmt, Object[] data, int r, int column){
        for (int c = 0; c < column; ++c) {
            int pos = r * column + c;
            Object obj = data[pos];
            if (obj == null) {
                stmt.bindNull(c + 1);
            } else if (obj instanceof String) {
                stmt.bindString(c + 1, (String) obj);
            } else if (obj instanceof Number) {
                if(obj instanceof Double || obj instanceof Float || obj instanceof BigDecimal) {
                    stmt.bindDouble(c + 1, ((Number) obj).doubleValue());
                }else{
                    stmt.bindLong(c + 1, ((Number) obj).longValue());
                }
            } else if(obj instanceof byte[]){
                stmt.bindBlob(c + 1, (byte[])obj);
            }else{
                stmt.bindString(c + 1, obj.toString());
            }
        }
    }
}
