/*
 * Upgrade step that deletes the rows of conversationExt whose key equals NAME, after confirming
 * the table through the ORM with the ConversationExt entity class.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt;

public class UpgradeTo32 implements IDbUpgrade {

    public UpgradeTo32() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (dbUtils != null) {
            try {
                if (dbUtils.tableIsExist(ConversationExt.class, "conversationExt")) {
                    StringBuilder sql = new StringBuilder();
                    // Builds: delete from conversationExt where key='NAME'. The match is
                    // case-sensitive under SQLite's default BINARY collation.
                    sql.append("delete from ").append("conversationExt")
                            .append(" where ").append("key").append("='").append("NAME").append("'");
                    PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(), sql.toString());
                } else {
                    // A missing table returns false.
                    return false;
                }
            } catch (Exception e) {
                // An SQL failure is only printed; the method still returns true below.
                e.printStackTrace();
            }

            return true;

        } else {
            return false;
        }

    }
}
