/*
 * Wraps the backpack SQLite database: it creates and upgrades the item_type table, hands the
 * flower table and later schema steps to DbUtil, maps item_type rows to and from ItemType beans,
 * and exposes thin query, insert, update, delete and transaction calls. Every call goes through
 * the one SQLiteDatabase cached in mDatabase. Each read switches that handle to a read-only one
 * before use, and each write switches it to a writable one. Receive messages are flattened into
 * one text column joined by the ideographic space U+3000 and split again on read. Transactions are
 * opened with beginTransaction, continued with the isTransaction overloads, and closed with
 * endTransaction or endTransactionByException.
 */
package com.nd.android.backpacksystem.sdk.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    private static final String TAG = "DBHelper";

    /**
     * SendFlowerDbHelper opens DB_NAME at this same version. Raising it triggers onUpgrade, and
     * DbUtil.onUpgrade only acts for old versions below 7.
     */
    public static final int VERSION = 7; // 数据库版本号

    public static final String DB_NAME = "im_backpack_db.db"; // 数据库名称

    // item type模板数据表
    public static final String ITEM_TYPE_TABLE_NAME = "item_type";
    /**
     * type_id is not declared unique; insertOrUpdateItemType keeps one row per type_id by looking
     * it up before writing. receive_msg holds all receive messages joined by U+3000, and
     * update_time is a text column although it is read back with getInt.
     */
    public static final String CREATE_ITEM_TYPE = "create table if not exists " + ITEM_TYPE_TABLE_NAME
            + "(_id integer primary key autoincrement, "
            + "type_id integer, " + "item_group_id integer, title text, "
            + "note text," + "icon_path text," + "need_join integer," + "expire_enable integer," + "expire_seconds integer," + "receive_msg text,"
            + "send_msg text," + "update_time text," + "use_action_url text," + "usebtn_show_flag integer," + "sendbtn_show_flag integer)";
    public static final String DROP_ITEM_TYPE = "DROP TABLE IF EXISTS " + ITEM_TYPE_TABLE_NAME;

    /**
     * Single cached handle used by every query and write. The two guard methods replace it
     * whenever it is null, closed or in the wrong read/write mode.
     */
    private SQLiteDatabase mDatabase;
    private Context mContext;

    /**
     * Resolves name through getDatabasePath before handing it to SQLiteOpenHelper. The context is
     * kept for the SharedPreferences reset in onUpgrade.
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
        super(context, getDatabasePath(context,name), factory, version);
        mContext = context;
        // The condition unboxes to false, so the print never executes; the block only references
        // ImAppFix.class.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A relative name such as im_backpack_db.db becomes the canonical path under the context's
     * database directory, and that directory is created if needed. Null and names starting with /
     * or a backslash are returned unchanged. If the directory cannot be made or getCanonicalPath
     * throws, the bare name is returned.
     */
    private static String getDatabasePath(Context context, String fileName) {
        if (fileName != null && !fileName.startsWith("/") && !fileName.startsWith("\\")) {
            File path = context.getDatabasePath(fileName);
            File dir = path.getParentFile();
            if (dir.exists() || dir.mkdirs()) {
                try {
                    fileName = path.getCanonicalPath();
                } catch (IOException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }

        return fileName;
    }

    public DBHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DBHelper(Context context) {
        this(context, DB_NAME, VERSION);
    }

    /**
     * Runs only when the file has no schema yet. Caching db here lets later calls reuse it without
     * reopening, and the flower table and its composite index come from DbUtil, the same code
     * SendFlowerDbHelper relies on.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        this.mDatabase = db;

        PlutoSqliteInstrumentation.execSQL(this.mDatabase, CREATE_ITEM_TYPE);

        DbUtil.createFlowerTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // For versions before 2, item_type is dropped and rebuilt, so all cached types are lost.
        // The stored timestamp is then zeroed through apply(), which writes asynchronously.
        if (oldVersion < 2) {
            Logger.i(TAG, "@@ DB update to version:" + newVersion);
            PlutoSqliteInstrumentation.execSQL(db, DROP_ITEM_TYPE);
            PlutoSqliteInstrumentation.execSQL(db, CREATE_ITEM_TYPE);

            SharedPreferences sp = mContext.getSharedPreferences("im_backpack_system_sp", Context.MODE_PRIVATE);
            // 表item_type更新时清空表中检查物品更新的时间
            SharedPreferences.Editor edit = sp.edit();
            edit.putLong("key_item_type_updatetime", 0);
            edit.apply();

        }
        // Always runs after the item_type step. For example, oldVersion 1 also gets the flower
        // table and index created there, because DbUtil treats every old version below 4 that way.
        DbUtil.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * 获取全部数据模版
     */
    public List<ItemType> getAllItemType(){
        Cursor cursor = null;
        List<ItemType> itemTypeList = new ArrayList<ItemType>();
        try{
            // Reads every row with no filter or order, so the list follows SQLite's scan order.
            // The read guard first switches mDatabase to a read-only handle.
            cursor = query(ITEM_TYPE_TABLE_NAME,null,null,null,null,null,null);
            while ((cursor != null) && cursor.moveToNext()) {
                ItemType itemType = new ItemType();
                itemType.setTypeId(cursor.getInt(cursor.getColumnIndex("type_id")));
                itemType.setItemGroupId(cursor.getInt(cursor.getColumnIndex("item_group_id")));
                itemType.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                itemType.setNote(cursor.getString(cursor.getColumnIndex("note")));
                itemType.setIconPath(cursor.getString(cursor.getColumnIndex("icon_path")));
                itemType.setNeedJoin(cursor.getInt(cursor.getColumnIndex("need_join")));

                itemType.setExpireEnable(cursor.getInt(cursor.getColumnIndex("expire_enable")));
                itemType.setExpireSeconds(cursor.getInt(cursor.getColumnIndex("expire_seconds")));

                String reReceiveMsg = cursor.getString(cursor.getColumnIndex("receive_msg"));
                // A null receive_msg makes split throw; the catch below logs it and the method
                // returns only the rows read before that one. A stored value of a, U+3000, b comes
                // back as the array {a, b}.
                String[] reMsg = reReceiveMsg.split("\u3000");
                itemType.setReceiveMsg(reMsg);

                itemType.setSendMsg(cursor.getString(cursor.getColumnIndex("send_msg")));
                // update_time is stored as text, so this relies on SQLite converting the stored
                // value to an integer.
                itemType.setUpdateTime(cursor.getInt(cursor.getColumnIndex("update_time")));
                itemType.setUseActionUrl(cursor.getString(cursor.getColumnIndex("use_action_url")));
                itemType.setUseButtonShowFlag(cursor.getInt(cursor.getColumnIndex("usebtn_show_flag")));
                itemType.setSendButtonShowFlag(cursor.getInt(cursor.getColumnIndex("sendbtn_show_flag")));
                itemTypeList.add(itemType);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }finally{
            if (cursor != null){
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        // Never null: on an empty table or any failure the caller gets an empty or partial list.
        return itemTypeList;
    }

    /**
     * 插入或者更新数据（不在事务中）
     */
    public void insertOrUpdateItemType(ItemType itemType){
       // The lookup goes through the read guard, which may swap mDatabase to a read-only handle
       // before the write reopens a writable one.
       insertOrUpdateItemType(itemType, false);
    }

    /**
     * 插入或者更新数据
     */
    //TODO 修改update条件，目前仅支持type_id
    public void insertOrUpdateItemType(ItemType itemType, boolean isTransaction){
        Cursor cursor = null;
        try{
            // With isTransaction true the lookup skips the read guard, so mDatabase stays the
            // writable handle opened by beginTransaction instead of being closed and reopened. The
            // type_id is bound as a string to type_id=?.
            cursor = query(ITEM_TYPE_TABLE_NAME, "type_id", "" + itemType.getTypeId(), null, isTransaction);
            if (cursor != null){

                ContentValues cv = new ContentValues();
                cv.put("type_id", itemType.getTypeId());
                cv.put("item_group_id", itemType.getItemGroupId());
                cv.put("title", itemType.getTitle());
                cv.put("note", itemType.getNote());
                cv.put("icon_path", itemType.getIconPath());
                cv.put("need_join", itemType.getNeedJoin());
                cv.put("expire_enable", itemType.getExpireEnable());
                cv.put("expire_seconds", itemType.getExpireSeconds());

                // 由于接收消息有多条，在存储时存储为一条，用全角空格来分割
                StringBuilder reReceiveMsg= new StringBuilder();
                // Puts U+3000 between items and none after the last, so {x, y, z} becomes x U+3000
                // y U+3000 z. An empty array stores an empty string, which getAllItemType splits
                // back into one empty element; a null array throws here and nothing is written.
                for(int i = 0; i < itemType.getReceiveMsg().length; i++){
                    String msg = itemType.getReceiveMsg()[i];
                    if(i == itemType.getReceiveMsg().length - 1){
                        reReceiveMsg.append(msg);
                    }else{
                        reReceiveMsg.append(msg).append("\u3000");
                    }
                }
                cv.put("receive_msg", reReceiveMsg.toString());

                cv.put("send_msg", itemType.getSendMsg());
                cv.put("update_time", itemType.getUpdateTime());
                cv.put("use_action_url", itemType.getUseActionUrl());
                cv.put("usebtn_show_flag", itemType.getUseButtonShowFlag());
                cv.put("sendbtn_show_flag", itemType.getSendButtonShowFlag());

                // Only the first matching row is updated, by its _id; if several rows share the
                // type_id, the rest stay unchanged. No match inserts a new row, and an
                // insertOrThrow failure lands in the catch below, where it is only logged.
                if (cursor.moveToNext()){
                    int _ID = cursor.getInt(cursor.getColumnIndex("_id"));
                    String[] conditionsForUpdate = new String[]{String.valueOf(_ID)};
                    update(ITEM_TYPE_TABLE_NAME, cv, "_id = ?", conditionsForUpdate);
                }else{
                    insertOrThrow(ITEM_TYPE_TABLE_NAME, null, cv);
                }
            }
        }catch(Exception e){
            Logger.e(TAG, e.getMessage());
        }finally{
            if (cursor != null){
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
    }

    /**
     * 获取用户收到的物品消息
     */
    public String[] getThankMessages(long type_id){
        Cursor cursor = null;
        String[] msg = null;
        try{
            // Returns null when no row matches, the column is null or the query fails. Otherwise
            // it returns the first matching row's receive_msg split on U+3000.
            cursor = query(ITEM_TYPE_TABLE_NAME, "type_id", Long.toString(type_id), null);
            if (cursor != null && cursor.moveToFirst()){
                String reReceiveMsg = cursor.getString(cursor.getColumnIndex("receive_msg"));
                if (reReceiveMsg != null){
                    msg = reReceiveMsg.split("\u3000");
                    return  msg;
                }
            }
        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }finally {
            if (cursor != null){
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return msg;
    }

    /**
     * True only if at least one item_type row has this type_id; query errors are logged and
     * reported as false.
     */
    public boolean isItemTypeExist(int type_id){
        Cursor cursor = null;
        boolean isItemTypeExist = false;
        try{
            cursor = query(ITEM_TYPE_TABLE_NAME, "type_id", Integer.toString(type_id), null);
            if (cursor != null && cursor.moveToNext()){
               isItemTypeExist = true;
            }
        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }finally {
            if (cursor != null){
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return isItemTypeExist;
    }

    /**
     * Deletes every item_type row but keeps the table; the flower table is untouched.
     */
    public void clearDatabase(){
        delete(ITEM_TYPE_TABLE_NAME);
    }

    /**
     * 执行SQL查询
     *
     * @param sql 查询语句
     */
    public Cursor query(String sql) {
        // The statement runs exactly as written, with no bound arguments.
        getReadableDatabaseSure();
        return PlutoSqliteInstrumentation.rawQuery(mDatabase, sql, null);
    }

    /**
     * Each element of args binds to the next ? placeholder in sql, in order.
     */
    public Cursor query(String sql, String... args) {
        getReadableDatabaseSure();
        return PlutoSqliteInstrumentation.rawQuery(mDatabase, sql, args);
    }

    public Cursor query(String table, String where_key, String where_value,
                        String order_key) {
        return query(table, where_key, where_value, order_key, false);
    }

    /**
     * whereKey is concatenated into the selection as whereKey=?, so it must be a column name; only
     * whereValue is bound. A null OderBy means no ordering.
     */
    public Cursor query(String table, String whereKey, String whereValue, String OderBy,
                        boolean isTransaction) {
        if (!isTransaction){
            getReadableDatabaseSure();
        }
        return PlutoSqliteInstrumentation.query(mDatabase, table, null, whereKey + "=?",
                new String[] { whereValue }, null, null, OderBy);
    }

    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy) {
        getReadableDatabaseSure();
        return PlutoSqliteInstrumentation.query(mDatabase, table, columns, selection,
                selectionArgs, groupBy, having, orderBy);
    }

    /**
     * Write methods switch mDatabase to a writable handle first. update and insertOrThrow let SQL
     * errors propagate, unlike execSQL and delete, which log them and return false.
     */
    public int update(String table, ContentValues values, String whereClause,
                      String[] whereArgs) {
        makesureWriteable();
        return PlutoSqliteInstrumentation.update(mDatabase, table, values, whereClause, whereArgs);
    }

    public long insertOrThrow(String table, String nullColumnHack,
                              ContentValues values) {
        makesureWriteable();
        return PlutoSqliteInstrumentation.insertOrThrow(mDatabase,table,nullColumnHack,values);
    }

    /**
     * Returns false instead of throwing when SQLite rejects the statement. Only SQLException is
     * caught.
     */
    public boolean execSQL(String sql) {
        makesureWriteable();
        try {
            PlutoSqliteInstrumentation.execSQL(mDatabase, sql);
        }
        catch (SQLException e) {
            Logger.e(TAG, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * The null where clause removes every row of the table.
     */
    public boolean delete(String table) {
        makesureWriteable();
        try {
            PlutoSqliteInstrumentation.delete(mDatabase, table, null, null);
        }
        catch (SQLException e) {
            Logger.e(TAG, e.getMessage());
            return false;
        }
        return true;
    }

    public boolean delete(String table, String where, String[] whereValue){
        makesureWriteable();
        try {
            PlutoSqliteInstrumentation.delete(mDatabase, table, where, whereValue);
        } catch (SQLException e){
            Logger.e(TAG, e.getMessage());
            return false;
        }
        return true;

    }

    public boolean execSQL(String sql, Object[] obj) {
        makesureWriteable();
        try {
            PlutoSqliteInstrumentation.execSQL(mDatabase, sql, obj);
        }
        catch (SQLException e) {
            Logger.e(TAG, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 批处理SQL
     */
    public boolean execBatchSQL(String[] sqlLs, boolean isTransactional) {
        // Null entries are skipped. With isTransactional true, a failure ends the transaction
        // without marking it successful, so every statement rolls back. With false, statements
        // before the failing one stay applied.
        makesureWriteable();
        if (isTransactional){
            mDatabase.beginTransaction();
        }
        try {
            for (String sql : sqlLs) {

                if (sql == null) {
                    continue;
                }
                PlutoSqliteInstrumentation.execSQL(mDatabase, sql);
            }
        }catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            if (isTransactional){
                mDatabase.endTransaction();
            }
            return false;
        }
        if(isTransactional){
            mDatabase.setTransactionSuccessful();
            mDatabase.endTransaction();
        }
        return true;
    }

    /**
     * 插入一条记录
     *
     * @return 如果不被成功插入 则返回-1
     */
    public long add(String table, ContentValues cv) {
        makesureWriteable();
        return PlutoSqliteInstrumentation.insert(mDatabase, table, null, cv);
    }

    /**
     * Pair this with endTransaction or endTransactionByException. Lookups made between them should
     * use the isTransaction overloads, so that no read guard closes this handle.
     */
    public void beginTransaction() {
        makesureWriteable();
        mDatabase.beginTransaction();
    }

    /**
     * Marks the transaction successful before ending it, so everything since beginTransaction is
     * committed.
     */
    public void endTransaction() {
        makesureWriteable();
        mDatabase.setTransactionSuccessful();
        mDatabase.endTransaction();
    }

    /**
     * Ends without marking success, so the work since beginTransaction is rolled back.
     */
    public void endTransactionByException() {
        makesureWriteable();
        mDatabase.endTransaction();
    }

    /**
     * An open writable handle is closed and replaced by getReadableDatabase. Each switch closes
     * the handle other callers may hold, which is why the transactional lookup in
     * insertOrUpdateItemType skips this guard.
     */
    private void getReadableDatabaseSure() {
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = getReadableDatabase();
        } else if (!mDatabase.isReadOnly()) {
            mDatabase.close();
            mDatabase = getReadableDatabase();
        }
    }

    /**
     * Mirror of the read guard: a read-only handle is closed and reopened writable, and an open
     * writable handle is reused as is.
     */
    private void makesureWriteable() {
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = getWritableDatabase();
        } else if (mDatabase.isReadOnly()) {
            mDatabase.close();
            mDatabase = getWritableDatabase();
        }
    }

    /**
     * Closes only the cached handle, if one exists. The field keeps the closed reference, and the
     * guards reopen it on the next call because isOpen is then false.
     */
    @Override
    public void close() {
        if (mDatabase != null) {
            mDatabase.close();
        }

    }
}
