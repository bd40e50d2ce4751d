/*
 * Marks the current user's own unread messages as read, then recounts unread messages for
 * conversations that showed any. It returns false when dbUtils is null or the messages table is
 * missing, and a missing conversation table only skips the recount.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeTo23 implements IDbUpgrade {

    public UpgradeTo23() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        boolean result = false;
        if (dbUtils != null) {
            SQLiteDatabase db = dbUtils.getDatabase();
            if (IMDbUtils.isTableExist(db, "messages")) {
                // Only rows sent by the current user's URI with isread 0 change; messages from
                // other senders keep their state.
                PlutoSqliteInstrumentation.execSQL(db, "update messages set isread = 1 where messages.sender ='"
                        + IMSDKGlobalVariable.getCurrentUri() + "' and isread = 0");
                if (IMDbUtils.isTableExist(db, "conversation")) {
                    // Inside the subquery, the bare conversationId resolves to the messages
                    // column, so each conversation counts the unread messages that carry its own
                    // conversationid. Only rows with unReadCount > 0 are recounted: a count of 3
                    // with one unread message left becomes 1, and rows at 0 are left as they are.
                    PlutoSqliteInstrumentation.execSQL(db, "update conversation set unReadCount = (select count(1) from messages" +
                                    " where conversation" + ".conversationid=conversationId and messages.isRead=0)"
                                    + " where unReadCount > 0");
                }
                result = true;
            }
        }
        return result;
    }
}
