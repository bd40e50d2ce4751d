/*
 * Copies one ORM-annotated table from an old SQLite database to a new one for database repair.
 * getSqlOnCreate builds the create-table and index statements and also sets the table name and the
 * default select, so it must run before copyData on the same instance. copyData compares column
 * names from both databases. If they match, it copies through an explicit column list. If they
 * differ, it reports the mismatch and gives up, and subclasses can retry on their own when the
 * bulk copy throws.
 */
package com.nd.android.coresdk.common.orm.repair.repairAction;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.sqlite.SqlInfoBuilder;
import com.nd.android.coresdk.common.orm.repair.RepairTools;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:完全复制
 */
@Keep
public abstract class FullCopyAction implements ICopyAction {

    /**
     * Set by each copyData call; subclasses read it afterwards to tell a column mismatch from a
     * failed copy.
     */
    protected boolean mSameStructure;
    /**
     * Starts as "select * from <table>" and is replaced by an explicit column list once the
     * structures match.
     */
    protected String mCopyDataSql;
    /**
     * Null until getSqlOnCreate has run.
     */
    protected String mTableName;
    private Class mEntityType;


    public FullCopyAction(@NonNull Class table) {
        mEntityType = table;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The create-table statement comes first so that index statements added by subclasses refer to
     * an existing table.
     */
    @Override
    public List<String> getSqlOnCreate() {
        List<String> sqlList = new ArrayList<>();
        sqlList.add(getCreateTableSql());
        addIndexSql(sqlList);
        return sqlList;
    }

    /**
     * Subclasses append their index statements here; an empty addition is allowed.
     */
    protected abstract void addIndexSql(@NonNull List<String> collect);

    private String getCreateTableSql() {
        if (!mEntityType.isAnnotationPresent(Table.class)) {
            throw new IllegalArgumentException(mEntityType.getSimpleName() + " must present "
                    + "com.nd.android.coresdk.common.orm.frame.annotation.Table annotation");
        }

        // Reads the table metadata from the entity class; the same metadata feeds the generated
        // create-table SQL.
        com.nd.android.coresdk.common.orm.frame.table.Table table = com.nd.android
                .coresdk.common.orm.frame.table.Table.get(mEntityType);
        mTableName = table.tableName;
        mCopyDataSql = "select * from " + mTableName;
        return SqlInfoBuilder.getCreateTableStringBuffer(table).toString();
    }

    @Override
    public boolean copyData(SQLiteDatabase from, SQLiteDatabase to) {
        // Must come first: it also rewrites mCopyDataSql to use the matched column list.
        mSameStructure = isSameStructure(from, to);

        // A mismatch only fails the copy when the source table exists; a missing source table
        // falls through and counts as success with nothing copied.
        if (!mSameStructure && IMDbUtils.isTableExist(from, mTableName)) {
            String msg = "table structure not match " + mTableName;
            ChatLog.w("DB_REPAIR", msg);
            // The error is uploaded as well as logged, so structure mismatches are reported.
            ErrorUtils.uploadError("db repair", 0, msg);
            return false;
        }

        try {
            if (IMDbUtils.isTableExist(from, mTableName)) {
                RepairTools.copyData(from, to, mCopyDataSql, mTableName);
            } else {
                ChatLog.d("DB_REPAIR", "copyData: not exist table " + mTableName);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        return false;
    }

    private boolean isSameStructure(SQLiteDatabase from, SQLiteDatabase to) {
        Cursor cursor = null;

        try {
            String pragma = String.format("pragma table_info(%s)", mTableName);

            //获取旧表所有列属性
            cursor = rawQuery(from, pragma);
            List<String> listFrom = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    listFrom.add(name);
                }
                // The first cursor is closed here because the variable is reused; the finally
                // block only closes the second one.
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }

            //获取新表所有列属性
            List<String> listTo = new ArrayList<>();
            cursor = rawQuery(to, pragma);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    listTo.add(name);
                }
            }

            //判断表结构是否相同
            if (listFrom.containsAll(listTo) && listTo.containsAll(listFrom)) {
                StringBuilder copySql = new StringBuilder("select ");
                for (String s : listTo) {
                    copySql.append(s).append(",");
                }

                // Drops the trailing comma; for example, columns a and b give "select a,b from
                // <table>", in the new table's column order.
                copySql.delete(copySql.length() - 1, copySql.length());
                copySql.append(" from ").append(mTableName);
                mCopyDataSql = copySql.toString();
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return false;
    }

    /**
     * Returns null instead of throwing when the query fails, so every caller checks for null.
     */
    protected Cursor rawQuery(SQLiteDatabase db, String sql) {
        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return cursor;
    }

}
