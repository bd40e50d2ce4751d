/*
 * Lazily created singleton that stores and reads group-statistics vote messages in a per-user
 * SQLite table. The constructor takes the application Context from AppFactory, gets the shared
 * open helper and keeps one writable database for all later calls. Each public method first runs
 * the CREATE TABLE IF NOT EXISTS statement for the current uid. It then queries, deletes or
 * inserts through PlutoSqliteInstrumentation against GSDbUtil.getTableName and turns rows back
 * into objects with GSDbUtil.getDbMsg. save removes rows with the same vote id before inserting,
 * so saving one vote twice leaves a single row.
 */
package com.nd.sdp.android.ndvotesdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.android.ndvotesdk.UserHelper;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsConst.MSG_TABLE_COLUMN;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

public class GroupStatisticsMsgDbService {
    /**
     * volatile makes the double-checked locking in instance() work: another thread cannot see the
     * reference before the constructor has finished.
     */
    private volatile static GroupStatisticsMsgDbService sInstance;

    public static final String GROUP_STATISTICS_CREATE_MSG_TABLE = "statistics_create_msg";

    private Context mContext;
    private GroupStatisticsMsgSQLiteOpenHelper mSQLiteDatabaseHelper;
    /**
     * Opened once in the constructor and shared by every method for the singleton's lifetime;
     * nothing in this class closes it.
     */
    private SQLiteDatabase mWritableDatabase;

    /**
     * The outer check skips locking once the instance exists. The inner check, under the class
     * lock, stops two threads that both saw null from each building a service.
     */
    public static GroupStatisticsMsgDbService instance() {
        if (sInstance == null) {
            synchronized (GroupStatisticsMsgDbService.class) {
                if (sInstance == null) {
                    sInstance = new GroupStatisticsMsgDbService();
                }
            }
        }
        return sInstance;
    }

    private GroupStatisticsMsgDbService() {
        // AppFactory must already hold a configured context when instance() is first called,
        // because the database is opened from it here.
        mContext = AppFactory.instance().getApfConfig().getContext();
        mSQLiteDatabaseHelper = GroupStatisticsMsgSQLiteOpenHelper.getInstance(mContext);
        mWritableDatabase = mSQLiteDatabaseHelper.getWritableDatabase();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns an empty list both when no row matches and when the query fails. Errors are only
     * printed, so callers cannot tell a failure from an empty result.
     */
    public List<GroupStatisticsDBMsg> getListFromConvId(String convId) {
        List<GroupStatisticsDBMsg> results = new ArrayList<>();
        // The table name follows the uid at call time, so after a user switch this creates that
        // user's table before it is queried.
        createMsgTableIfNotExist(mWritableDatabase);
        String selection = MSG_TABLE_COLUMN.CONV_ID + " = ?";
        String[] selectionArgs = new String[]{convId};
        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(
                    mWritableDatabase, GSDbUtil.getTableName(), MSG_TABLE_COLUMN.COLUMNS, selection, selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                GroupStatisticsDBMsg dbMsg = GSDbUtil.getDbMsg(cursor);
                results.add(dbMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // cursor is still null if the query itself threw, so it is closed only when one was
            // obtained.
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return results;
    }

    /**
     * Returns every row of the current user's table, with the same empty-list-on-error behaviour
     * as getListFromConvId.
     */
    public List<GroupStatisticsDBMsg> getAllList() {
        List<GroupStatisticsDBMsg> results = new ArrayList<>();
        createMsgTableIfNotExist(mWritableDatabase);
        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(
                    mWritableDatabase, GSDbUtil.getTableName(), MSG_TABLE_COLUMN.COLUMNS, null, null, null, null, null);
            while (cursor.moveToNext()) {
                GroupStatisticsDBMsg dbMsg = GSDbUtil.getDbMsg(cursor);
                results.add(dbMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return results;
    }

    /**
     * Returns the first matching row, or null when none matches or the query fails. No ordering is
     * requested, which is why save keeps a single row per vote id.
     */
    public GroupStatisticsDBMsg getByVoteId(String voteId) {
        createMsgTableIfNotExist(mWritableDatabase);
        String selection = MSG_TABLE_COLUMN.VOTE_ID + " = ?";
        String[] selectionArgs = new String[]{voteId};
        Cursor cursor = null;
        GroupStatisticsDBMsg dbMsg = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(
                    mWritableDatabase, GSDbUtil.getTableName(), MSG_TABLE_COLUMN.COLUMNS, selection, selectionArgs, null, null, null);
            // A new cursor sits before the first row, so one moveToNext lands on the first match,
            // if there is one.
            if (cursor.moveToNext()) {
                dbMsg = GSDbUtil.getDbMsg(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return dbMsg;
    }

    /**
     * Unlike the reads, the deletes have no try/catch here, so any exception from the delete call
     * reaches the caller.
     */
    public void deleteByConvId(String convId) {
        createMsgTableIfNotExist(mWritableDatabase);
        String selection = MSG_TABLE_COLUMN.CONV_ID + " = ?";
        String[] selectionArgs = new String[]{convId};
        PlutoSqliteInstrumentation.delete(mWritableDatabase, GSDbUtil.getTableName(), selection, selectionArgs);
    }

    public void deleteByVoteId(String voteId) {
        createMsgTableIfNotExist(mWritableDatabase);
        String selection = MSG_TABLE_COLUMN.VOTE_ID + " = ?";
        String[] selectionArgs = new String[]{voteId};
        PlutoSqliteInstrumentation.delete(mWritableDatabase, GSDbUtil.getTableName(), selection, selectionArgs);
    }

    public void deleteAll() {
        createMsgTableIfNotExist(mWritableDatabase);
        PlutoSqliteInstrumentation.delete(mWritableDatabase, GSDbUtil.getTableName(), null, null);
    }

    /**
     * The group id is matched against the scope_id column.
     */
    public void deleteByGroupId(String groupId) {
        createMsgTableIfNotExist(mWritableDatabase);
        String selection = MSG_TABLE_COLUMN.SCOPE_ID + " = ?";
        String[] selectionArgs = new String[]{groupId};
        PlutoSqliteInstrumentation.delete(mWritableDatabase, GSDbUtil.getTableName(), selection, selectionArgs);
    }

    /**
     * Columns not put into values are stored as NULL. Because of getDbMsg's lookups, they read
     * back as null strings or as 0 for numbers.
     */
    public void save(GroupStatisticsDBMsg dbMsg) {
        createMsgTableIfNotExist(mWritableDatabase);
        // Deleting first stands in for a unique key on vote_id. The delete and the insert are not
        // wrapped in a transaction, so a read between them finds no row for this vote.
        deleteByVoteId(dbMsg.getVoteId());
        ContentValues values = new ContentValues();
        values.put(MSG_TABLE_COLUMN.CONV_ID, dbMsg.getConvId());
        values.put(MSG_TABLE_COLUMN.MSG_ID, dbMsg.getMsgId());
        values.put(MSG_TABLE_COLUMN.VOTE_ID, dbMsg.getVoteId());
        values.put(MSG_TABLE_COLUMN.VOTE_TITLE, dbMsg.getVoteTitle());
        values.put(MSG_TABLE_COLUMN.UID, dbMsg.getUid());

        values.put(MSG_TABLE_COLUMN.SCOPE_TYPE, dbMsg.getScopeType());
        values.put(MSG_TABLE_COLUMN.SCOPE_TYPE_SUB, dbMsg.getScopeTypeSub());
        values.put(MSG_TABLE_COLUMN.SCOPE_ID, dbMsg.getScopeId());
        values.put(MSG_TABLE_COLUMN.EFFECTIVE_NUMBER, dbMsg.getEffectiveNumber());
        values.put(MSG_TABLE_COLUMN.VOTE_LIMIT, dbMsg.getVoteLimit());
        values.put(MSG_TABLE_COLUMN.BUTTON_LABEL, dbMsg.getButtonLabel());
        values.put(MSG_TABLE_COLUMN.ANONYMOUS, dbMsg.getAnonymous());
        values.put(MSG_TABLE_COLUMN.ONCE_MAX, dbMsg.getOnceMax());
        // Vote items are kept as JSON text in one column; getVoteItemList turns it back into a
        // list when the row is read.
        String voteItemsJson = GSDbUtil.getJson(dbMsg.getVoteItems());
        values.put(MSG_TABLE_COLUMN.VOTE_ITEM_JSON, voteItemsJson);
        values.put(MSG_TABLE_COLUMN.CREATOR_JOIN, dbMsg.getCreatorJoin());

        values.put(MSG_TABLE_COLUMN.STATUS, dbMsg.getStatus());
        PlutoSqliteInstrumentation.insert(mWritableDatabase, GSDbUtil.getTableName(), null, values);
    }

    /**
     * Fills the uid into the same pattern GSDbUtil.getTableName formats, so the table created here
     * is the one the caller then queries or writes.
     */
    private void createMsgTableIfNotExist(SQLiteDatabase db) {
        PlutoSqliteInstrumentation.execSQL(db,
                String.format(GroupStatisticsConst.Sql.CREATE_TABLE_MSG,
                        UserHelper.getUid()));
    }
}
