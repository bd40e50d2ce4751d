/*
 * Adds a BIGINT msgSeq column through the shared column helper, then creates the messages table
 * with its full column set if that table is missing. The result reflects only the create
 * statement: true when it runs, and false when it throws DbException.
 */
package com.nd.android.coresdk.common.dbUpgrade.impl.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

public class UpgradeTo12 implements IDbUpgrade {

    public UpgradeTo12() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {

        ArrayList<String> columns = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        columns.add("msgSeq");
        types.add("BIGINT");
        // The helper takes parallel lists, pairing columns.get(i) with types.get(i), so both lists
        // must keep the same length and order. Nothing from this call affects the returned value.
        IMDbUtils.doAlertColumns(dbUtils, columns, types);


        boolean result = false;
        try {
            // IF NOT EXISTS leaves an existing messages table untouched, so on an existing
            // database only the column step above changes it. A database without the table gets
            // one that already includes msgSeq, keyed by the text localMsgId.
            dbUtils.execNonQuery("CREATE TABLE IF NOT EXISTS messages "
                    + "( "
                    + "\"localMsgId\"  varchar(60) PRIMARY KEY not null,"
                    + "\"recall_flag\"  INTEGER,"
                    + "\"ext2\"  TEXT,"
                    + "\"time\"  INTEGER,"
                    + "\"msgId\"  INTEGER NOT NULL,"
                    + "\"rawMessage\"  TEXT,"
                    + "\"inBoxMsgId\"  INTEGER,"
                    + "\"entityGroupType\"  INTEGER,"
                    + "\"contentType\"  varchar(20) not null,"
                    + "\"contentEncoding\"  varchar(20),"
                    + "\"ext_values\"  TEXT,"
                    + "\"isResend\"  INTEGER,"
                    + "\"conversationId\"  varchar(20),"
                    + "\"status\"  INTEGER,"
                    + "\"searchText\"  TEXT,"
                    + "\"wseq\"  INTEGER,"
                    + "\"ext1\"  TEXT,"
                    + "\"replaceId\"  TEXT,"
                    + "\"header\"  TEXT,"
                    + "\"qosflag\"  INTEGER,"
                    + "\"localPath\"  varchar(200),"
                    + "\"isRead\"  INTEGER,"
                    + "\"sender\"  varchar(20),"
                    + "\"isAck\"  INTEGER,"
                    + "\"origin\"  INTEGER,"
                    + "\"msgSeq\"  BIGINT "
                    + ")");
            result = true;
        } catch (DbException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
