/*
 * Copies the conversation table from an old database into a rebuilt one, first as a whole table
 * and, if that throws while the columns still match, one row at a time. After either kind of copy
 * it resets the message-dependent columns, relying on FullCopyAction for the table name and the
 * column-matched select.
 */
package com.nd.android.coresdk.common.orm.repair.repairAction;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.orm.repair.RepairTools;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@Keep
@Service(ICopyAction.class)
public class CopyConversationAction extends FullCopyAction {

    public CopyConversationAction() {
        super(ConversationBean.class);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void addIndexSql(@NonNull List<String> collect) {
        // Added after the create-table statement by getSqlOnCreate, so it runs once the table
        // exists.
        collect.add("CREATE INDEX index_name ON conversation (local_conversationId)");
    }

    @Override
    public boolean copyData(SQLiteDatabase from, SQLiteDatabase to) {
        boolean ret;

        // The parent also returns true when the source table is absent, so the reset still runs in
        // that case.
        if (super.copyData(from, to)) {
            clearMessageRelativeData(to);
            return true;
        }

        // A column mismatch ends the copy; only a failed bulk copy of matching columns falls
        // through to the row-by-row retry.
        if (!mSameStructure) {
            return false;
        }

        Cursor cursor = null;
        int size = 0;
        try {
            cursor = rawQuery(from, "select count(*) from " + mTableName);
            if (cursor != null) {
                cursor.moveToFirst();
                size = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        // A zero count, whether from an empty table or a failed count query, still makes 300
        // single-row attempts.
        if (size == 0) {
            size = 300;
        }

        // 整表复制失败时逐行复制
        for (int i = 0; i < size; i++) {
            try {
                // For example, i = 2 appends "limit 1 offset 2" to the column-matched select, so a
                // row that fails to copy loses only itself.
                String copySql = mCopyDataSql + " limit 1 offset " + i;
                RepairTools.copyData(from, to, copySql, mTableName);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }

        clearMessageRelativeData(to);
        // Success is reported even if every single-row copy failed.
        ret = true;
        return ret;
    }

    private void clearMessageRelativeData(SQLiteDatabase to) {
        //删除依赖旧消息的数据
        PlutoSqliteInstrumentation.execSQL(to, "update conversation set unreadcount = 0,time = 0,read_cursor = 0, lastMsgId = ''");
    }
}
