/*
 * Upgrade step that prunes the pictures table and then adds a unique index on conversationId,
 * time, path and url. Rows whose pictureId has no matching localMsgId in messages are deleted. If
 * the messages table is missing, the delete has no where clause and empties pictures. A failed
 * index creation is tolerated, but a failing delete propagates.
 */
package nd.sdp.android.im.core.im.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeTo27 implements IDbUpgrade {

    public UpgradeTo27() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (dbUtils != null) {
            SQLiteDatabase db = dbUtils.getDatabase();
            // 待删除图片表是否存在
            if (IMDbUtils.isTableExist(db, "pictures")) {
                StringBuilder sb = new StringBuilder();
                sb.append("delete from pictures ");
                // 如果消息表存在
                if (IMDbUtils.isTableExist(db, "messages")) {
                    // For example, pictures rows with pictureId 5 and 9, and a messages table
                    // holding only localMsgId 5, leave just row 5.
                    sb.append("where pictureId not in(select localMsgId from messages)");
                }
                // 删除图片表中，没有与消息表对应的无效数据
                PlutoSqliteInstrumentation.execSQL(db, sb.toString());
                // 创建唯一性索引来保证数据的唯一
                try {
                    // "if not exists" keeps a rerun from failing on an index that is already
                    // there.
                    PlutoSqliteInstrumentation.execSQL(db, "CREATE UNIQUE INDEX if not exists unique_index_pictures On " +
                            "pictures (conversationId,time,path,url)");
                } catch (Exception e) {
                    // 如果存在数据有重复的情况，比如0，null，本地路径等等，会创建失败，这种情况下不应该影响升级
                    e.printStackTrace();
                }
                return true;
            }
            // A missing pictures table reports false.
            return false;
        } else {
            return false;
        }
    }
}
