/*
 * Rebuilds the conversation table so that local_conversationId, built from entityGroupType and
 * contactId, becomes its primary key. The step adds and fills that column, renames the old table
 * to "temp", creates the new schema under the original name, copies the rows and drops "temp". It
 * returns false without changing anything when dbUtils is null or the table is missing. Otherwise
 * the work runs in one transaction that is committed only when every statement succeeds.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeTo19 implements IDbUpgrade {

    public UpgradeTo19() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        // The null check must come first because getDatabase is called on dbUtils in the same
        // condition.
        if (dbUtils == null || !IMDbUtils.isTableExist(dbUtils.getDatabase(), "conversation")) {
            return false;
        }
        SQLiteDatabase database = dbUtils.getDatabase();
        database.beginTransaction();
        // The column must exist before updateConversationIds fills it, and before the rename, so
        // that the old table still has it to copy from.
        IMDbUtils.alertColumn(database, "conversation", "local_conversationId", "TEXT");

        String tmpTable = "temp";
        try {
            updateConversationIds(database);
            // The rename frees the name "conversation" for the new schema while the old rows stay
            // readable in "temp" until they are copied.
            PlutoSqliteInstrumentation.execSQL(database, "alter table " + "conversation" + " rename to " + tmpTable);
            PlutoSqliteInstrumentation.execSQL(database, "CREATE TABLE IF NOT EXISTS " + "conversation" + " ( "
                    + "\"local_conversationId\"  TEXT PRIMARY KEY,"
                    + "\"time\"  INTEGER,"
                    + "\"contactId\"  TEXT NOT NULL,"
                    + "\"entityGroupId\"  TEXT,"
                    + "\"conversationId\"  TEXT,"
                    + "\"entityGroupType\"  INTEGER,"
                    + "\"unReadCount\"  INTEGER,"
                    + "\"lastMsgId\"  TEXT "
                    + ")");
            copyConversationsFrom(database, tmpTable);
            PlutoSqliteInstrumentation.execSQL(database, "drop table " + tmpTable);
            // Marking success here makes endTransaction in finally commit. Any exception skips
            // this line, so endTransaction rolls back every statement since beginTransaction.
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * SQLite's || joins the values as text: entityGroupType 1 and contactId "abc" give "1_abc". If
     * either value is NULL the result is NULL.
     */
    private static void updateConversationIds(@NonNull SQLiteDatabase database) {
        PlutoSqliteInstrumentation.execSQL(database, "update "
                .concat("conversation")
                .concat(" set ")
                .concat("local_conversationId")
                .concat(" = ")
                .concat("entityGroupType")
                .concat(" || '_' || ")
                .concat("contactId")
        );
    }

    // 只为conversation表数据迁移用，不适用于其它表
    private static void copyConversationsFrom(@NonNull SQLiteDatabase database, String table) {
        // REPLACE INTO drops an existing row whose primary key collides. Old rows with the same
        // entityGroupType and contactId therefore collapse into one row, so the new table can hold
        // fewer rows than "temp".
        PlutoSqliteInstrumentation.execSQL(database, "replace into "
                .concat("conversation")
                .concat(" ( ")
                .concat("local_conversationId")
                .concat(",")
                .concat("contactId")
                .concat(",")
                .concat("time")
                .concat(",")
                .concat("entityGroupId")
                .concat(",")
                .concat("entityGroupType")
                .concat(",")
                .concat("conversationId")
                .concat(",")
                .concat("unReadCount")
                .concat(",")
                .concat("lastMsgId")
                .concat(" ) ")
                .concat(" select ")
                .concat("local_conversationId")
                .concat(",")
                .concat("contactId")
                .concat(",")
                .concat("time")
                .concat(",")
                .concat("entityGroupId")
                .concat(",")
                .concat("entityGroupType")
                .concat(",")
                .concat("conversationId")
                .concat(",")
                .concat("unReadCount")
                .concat(",")
                .concat("lastMsgId")
                .concat(" from ")
                .concat(table)
        );
    }
}
