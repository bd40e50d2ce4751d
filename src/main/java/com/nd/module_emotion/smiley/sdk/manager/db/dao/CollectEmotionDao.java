/*
 * Stores, lists, checks and removes a user's collected emotion codes in the t_collected_emotion
 * table, with every row scoped by a user id and an environment string. Each public method is
 * static and synchronized on the class, so calls never overlap. Each one opens the shared emotion
 * database through SmileyManager and closes it again in a finally block, so every open is paired
 * with a close. Writes run inside a transaction, and failures are logged and reported as false or
 * null rather than thrown. Package and smiley ids are split out of the emotion code by
 * EmotionParser when it can parse it.
 */
package com.nd.module_emotion.smiley.sdk.manager.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotion.smiley.sdk.manager.db.tables.CollectedEmotionTable;
import com.nd.module_emotion.smiley.sdk.manager.process.EmotionParser;
import com.nd.module_emotion.smiley.sdk.manager.util.IDGenerator;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏表操作类
 *
 */
public class CollectEmotionDao {
    /**
     * Protected, so other classes in this package can name the same table.
     */
    protected static final String TABLE_COLLECTED_EMOTION = "t_collected_emotion";
    private static final String LOG_TAG = "CollectEmotionDao";

    /**
     * The private constructor leaves only the static methods. The guarded branch never runs,
     * because Boolean.FALSE unboxes to false.
     */
    private CollectEmotionDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断表情是否已收藏
     *
     * @param emotCode 表情Code
     * @return true 收藏， false 未收藏
     */
    public synchronized static boolean hasCollectedEmotCode(Context context, String emotCode, long uid, String env) {
        boolean isCollected = false;
        // Needs a non-empty code, a positive uid and a non-empty env; otherwise the database is
        // never opened and false is returned.
        if (!TextUtils.isEmpty(emotCode) && uid > 0 && !TextUtils.isEmpty(env)) {
            final SQLiteDatabase database = SmileyManager.getInstance().openEmotionDatabase(context);
            Cursor cursor = null;
            try {
                // Matches on code, uid and env together, so the same code collected under another
                // user or env does not count; one row is enough.
                cursor = PlutoSqliteInstrumentation.query(database, TABLE_COLLECTED_EMOTION, null, "emot_code=? AND _uid=? AND _env=?", new String[]{emotCode, String.valueOf(uid), env}, null, null, null);
                if (cursor.moveToFirst()) {
                    isCollected = true;
                }
            } catch (Exception e) {
                // A query failure is logged and reported as not collected.
                Log.e(LOG_TAG, "hasEmotCode error", e);
            } finally {
                // The cursor is closed before the database, and the database is closed even when
                // the query threw, which keeps each open balanced by a close.
                if (null != cursor && !cursor.isClosed()) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
                SmileyManager.getInstance().closeEmotionDatabase();
            }
        }
        return isCollected;
    }

    /**
     * 获取收藏的表情Code列表
     */
    public synchronized static List<String> queryCollectedEmotCode(Context context, long uid, String env) {
        // Stays null when the guard fails, when there are no rows or when the query throws, so
        // callers must handle null rather than an empty list.
        List<String> result = null;
        if (uid > 0 && !TextUtils.isEmpty(env)) {
            final SQLiteDatabase database = SmileyManager.getInstance().openEmotionDatabase(context);
            Cursor cursor = null;
            try {
                // No ordering is requested, so the list follows whatever order SQLite returns the
                // rows in.
                cursor = PlutoSqliteInstrumentation.query(database, TABLE_COLLECTED_EMOTION, null, "_uid=? AND _env=?", new String[]{String.valueOf(uid), env}, null, null, null);
                if (cursor.moveToFirst()) {
                    result = new ArrayList<String>();
                    do {
                        // A missing column makes getColumnIndexOrThrow throw, which lands in the
                        // catch and throws away any partial list.
                        final String emotCode = cursor.getString(cursor.getColumnIndexOrThrow("emot_code"));
                        result.add(emotCode);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "queryCollectedEmotCode error", e);
                result = null;
            } finally {
                if (null != cursor && !cursor.isClosed()) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
                SmileyManager.getInstance().closeEmotionDatabase();
            }
        }
        return result;
    }

    /**
     * 保存收藏的表情Code
     *
     * @return true 保存成功
     */
    public synchronized static boolean insertOrUpdateCollectedEmotCode(Context context, String emotCode, long uid, String env) {

        boolean result = false;
        // Unlike the read methods, uid only has to be non-zero here, so a negative id is accepted.
        if (!TextUtils.isEmpty(emotCode) && uid != 0 && !TextUtils.isEmpty(env)) {
            final SQLiteDatabase database = SmileyManager.getInstance().openEmotionDatabase(context);
            final ContentValues values = new ContentValues();
            values.put("emot_code", emotCode);
            try {
                // When the code parses, its first part goes into the package id column and its
                // second into smiley_id; if parsing throws, the row is saved without them.
                final String[] ids = EmotionParser.parserEmotCode(emotCode);
                values.put(CollectedEmotionTable.PKG_ID, ids[0]);
                values.put("smiley_id", ids[1]);
            } catch (Exception e) {
                //do nothing
            }
            values.put("_uid", uid);
            // The guard already ensured env is non-empty, so _env is always set.
            if (!TextUtils.isEmpty(env)) {
                values.put("_env", env);
            }

            // One clock reading serves as _modify_time and, on insert, as _create_time, so a new
            // row has equal create and modify times.
            final long currentTimeMillis = System.currentTimeMillis();
            // 更新修改时间
            values.put("_modify_time", currentTimeMillis);

            try {
                database.beginTransaction();

                // Update first: if a row for this code, uid and env exists, its columns and modify
                // time change while its _id and _create_time stay.
                int updateResult = PlutoSqliteInstrumentation.update(database, TABLE_COLLECTED_EMOTION, values, "emot_code=? AND _uid=? AND _env=?", new String[]{emotCode, String.valueOf(uid), env});
                // No row matched, so the same values get a fresh GUID as _id and the creation
                // time, and a new row is inserted.
                if (updateResult <= 0) {
                    String emotId = IDGenerator.generateGUID();
                    values.put("_id", emotId);
                    values.put("_create_time", currentTimeMillis);

                    PlutoSqliteInstrumentation.insert(database, TABLE_COLLECTED_EMOTION, null, values);
                }

                // Marking success commits both the update and any insert; if an exception skips
                // this line, endTransaction rolls both back.
                database.setTransactionSuccessful();
                result = true;
            } catch (Exception e) {
                Log.e(LOG_TAG, "insertOrUpdateEmotCode error", e);
            } finally {
                database.endTransaction();
                SmileyManager.getInstance().closeEmotionDatabase();
            }
        }
        return result;
    }

    public synchronized static boolean deleteCollectedEmotCode(Context context, String emotCode, long uid, String env) {
        boolean result = false;

        if (!TextUtils.isEmpty(emotCode) && uid != 0 && !TextUtils.isEmpty(env)) {
            final SQLiteDatabase database = SmileyManager.getInstance().openEmotionDatabase(context);
            try {
                database.beginTransaction();

                // The emotCode argument is bound to the CollectedEmotionTable.PKG_ID column, so
                // the rows removed are those whose value in that column equals the given string.
                String whereClause = CollectedEmotionTable.PKG_ID + "=? AND _uid=? AND _env=?";
                final int resultCount = PlutoSqliteInstrumentation.delete(database, TABLE_COLLECTED_EMOTION, whereClause, new String[]{emotCode, String.valueOf(uid), env});
                // True only if at least one row was removed; false when nothing matched, when the
                // guard failed or when an exception was logged.
                result = (resultCount > 0);

                database.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e(LOG_TAG, "deleteEmotionPackage error-->", e);
            } finally {
                database.endTransaction();
                SmileyManager.getInstance().closeEmotionDatabase();
            }
        }

        return result;
    }

    /**
     * 保存收藏的表情Code列表
     *
     * @return true 保存成功
     */
    public synchronized static boolean flushCollectedEmotCodes(Context context, List<String> emotCodeList, long uid, String env) {

        boolean result = false;
        // A null list is rejected, but an empty list is accepted and simply clears the collection
        // for this uid and env.
        if (null != emotCodeList && uid != 0 && !TextUtils.isEmpty(env)) {
            final SQLiteDatabase database = SmileyManager.getInstance().openEmotionDatabase(context);

            // Deleting and reinserting share one transaction, so a failure part-way leaves the
            // previous collection in place.
            database.beginTransaction();
            try {
                // 先删除全部
                final String whereClause = "_uid=? AND _env=?";
                PlutoSqliteInstrumentation.delete(database, TABLE_COLLECTED_EMOTION, whereClause, new String[]{String.valueOf(uid), env});

                // 按列表顺序重新插入
                if (!emotCodeList.isEmpty()) {
                    // Codes are inserted in list order, and a code listed twice produces two rows
                    // with different GUIDs.
                    for (String emotCode : emotCodeList) {
                        final ContentValues values = new ContentValues();
                        // The clock is read once per entry, so codes written within the same
                        // millisecond get equal timestamps.
                        final long currentTimeMillis = System.currentTimeMillis();
                        final String emotId = IDGenerator.generateGUID();
                        values.put("_id", emotId);
                        values.put("_create_time", currentTimeMillis);

                        values.put("emot_code", emotCode);
                        try {
                            final String[] ids = EmotionParser.parserEmotCode(emotCode);
                            values.put(CollectedEmotionTable.PKG_ID, ids[0]);
                            values.put("smiley_id", ids[1]);
                        } catch (Exception e) {
                            //do nothing
                        }
                        values.put("_uid", uid);
                        if (!TextUtils.isEmpty(env)) {
                            values.put("_env", env);
                        }
                        // 更新修改时间
                        values.put("_modify_time", currentTimeMillis);

                        PlutoSqliteInstrumentation.insert(database, TABLE_COLLECTED_EMOTION, null, values);
                    }
                }
                database.setTransactionSuccessful();
                result = true;
            } catch (Exception e) {
                Log.e(LOG_TAG, "insertOrUpdateEmotCode error", e);
            } finally {
                database.endTransaction();
                SmileyManager.getInstance().closeEmotionDatabase();
            }
        }
        return result;
    }
}
