/*
 * Holds the schema steps shared by DBHelper and SendFlowerDbHelper: creating the item_type and
 * flower tables, and bringing older database files up to the current layout. tableIsExist queries
 * sqlite_master so that upgrades create or alter only what is actually present.
 */
package com.nd.android.backpacksystem.sdk.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

public class DbUtil {
    private static final String TAG = "DbUtil";

    public DbUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /*
        升级数据库：补建缺失的表，并为已有的t_flower_data表添加新字段
     */
    public static void onUpgrade(SQLiteDatabase dbOfUpgrade, int oldVersion, int newVersion) {
        //如果旧版本没有t_flower_data表，新建该表及其索引
        if (4 > oldVersion){
            // Every old version below 4 gets the flower table plus its composite index; item_type
            // is left to the calling helper. An old version of 7 or more matches neither branch
            // and changes nothing.
            createFlowerTable(dbOfUpgrade);
        }
        // 版本过渡，旧版本为4到6时，增新的字段
        else if (4 == oldVersion || 5 == oldVersion || 6 == oldVersion){
            // 如果不存在表,执行创建表
            if(!tableIsExist(dbOfUpgrade, DBHelper.ITEM_TYPE_TABLE_NAME)){
                createItemTypeTable(dbOfUpgrade);
            }
            // 如果存在t_flower_data表,则需向表中添加新的字段并删除旧索引
            if(tableIsExist(dbOfUpgrade, SendFlowerDbHelper.TABLE_NAME)){
                // Adds the birth column, then replaces the four single-column indexes with one
                // composite index. ALTER fails if birth already exists, and DROP INDEX has no IF
                // EXISTS, so any missing index throws out of onUpgrade.
                String addNewColumnSql = "alter table " + SendFlowerDbHelper.TABLE_NAME
                        +" add column birth NVARCHAR";
                //执行相应的升级数据库语句
                PlutoSqliteInstrumentation.execSQL(dbOfUpgrade, addNewColumnSql);
                PlutoSqliteInstrumentation.execSQL(dbOfUpgrade, SendFlowerDbHelper.DROP_INDEX_STATUS);
                PlutoSqliteInstrumentation.execSQL(dbOfUpgrade, SendFlowerDbHelper.DROP_INDEX_FAILED);
                PlutoSqliteInstrumentation.execSQL(dbOfUpgrade, SendFlowerDbHelper.DROP_INDEX_FUID);
                PlutoSqliteInstrumentation.execSQL(dbOfUpgrade, SendFlowerDbHelper.DROP_INDEX_TUID);
                PlutoSqliteInstrumentation.execSQL(dbOfUpgrade, SendFlowerDbHelper.CREATE_MUL_INDEX);
            }
            else{// 不存在t_flower_data表
                createFlowerTable(dbOfUpgrade);
            }
        }
    }

    /**
     * 创建item模版表
     */
    public static void createItemTypeTable(SQLiteDatabase database){
        PlutoSqliteInstrumentation.execSQL(database, DBHelper.CREATE_ITEM_TYPE);
    }

    /**
     * 创建送花功能使用的表
     */
    public static void createFlowerTable(SQLiteDatabase database){
        //建表
        PlutoSqliteInstrumentation.execSQL(database, SendFlowerDbHelper.CREATE_FLOWER_DATA);
        //建查询索引
        PlutoSqliteInstrumentation.execSQL(database, SendFlowerDbHelper.CREATE_MUL_INDEX);
    }

    /**
     * 判断该表是否存在
     */
    private static boolean tableIsExist(SQLiteDatabase dbOfUpgrade, String sTableName){
        Cursor cursor = null;
        // A null name returns false. The name is trimmed, so t_flower_data with trailing spaces
        // still matches.
        if(sTableName==null){
            return false;
        }
        boolean bIsExist = false;
        try{
            // count(*) always yields one row. Any exception is logged and reported as false.
            String sqlStr = "select count(*) as c from sqlite_master where type ='table'" +
                    " and name = ? ";
            cursor = PlutoSqliteInstrumentation.rawQuery(dbOfUpgrade, sqlStr, new String[]{sTableName.trim()});
            if(cursor.moveToNext()){
                int count = cursor.getInt(0);
                if(count>0){
                    bIsExist = true;
                }
            }
        } catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }finally {
            if (cursor != null){
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return bIsExist;
    }
}
