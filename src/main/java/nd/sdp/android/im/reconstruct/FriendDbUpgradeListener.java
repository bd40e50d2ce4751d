/*
 * Applies friend and black-list schema changes when the contact database is upgraded, as a
 * ContactDbUpgradeListener registered through the @Service annotation. onUpgrade chooses the work
 * from oldVersion alone and ignores newVersion. Each step first asks DbUtils whether its table
 * exists and runs its SQL only then. Failures in the check or the statement are printed and
 * swallowed, so a step does not throw to its caller.
 */
package nd.sdp.android.im.reconstruct;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.android.im.contact.friend.model.BlackList;
import nd.sdp.android.im.contact.tool.ContactDbUpgradeListener;
import nd.sdp.android.im.sdk.friend.Friend;

/**
 * 升级
 */
@Keep
@Service(ContactDbUpgradeListener.class)
public class FriendDbUpgradeListener implements ContactDbUpgradeListener {

    public FriendDbUpgradeListener() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        // Only an oldVersion of 6 or 1 does anything. The break after each case means 6 adds the
        // intimacy column alone and 1 builds the two indexes alone; for example, oldVersion 3 or 7
        // falls to default and changes nothing.
        switch (oldVersion) {
            case 6: {
                addFriendInitmacyFromVersion6(db);
            }
            break;
            case 1:
                updateFriendTableFromVersion1(db);
                updateBlackListTableFromVersion1(db);
                break;
            default:
                break;
        }

    }

    private static boolean isFriendTableExist(DbUtils db) {
        // Starts false, so a failed existence check reads as a missing table and the caller skips
        // its step.
        boolean result = false;

        try {
            result = db.tableIsExist(Friend.class, "friend");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static boolean isBlackListTableExist(DbUtils db) {
        boolean result = false;

        try {
            result = db.tableIsExist(BlackList.class, "black_list");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private void addFriendInitmacyFromVersion6(DbUtils db){
        if (isFriendTableExist(db)) {
            try {
                IMDbUtils.alertColumn(db.getDatabase(), "friend"
                        , "_intimacy", "INT", "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 更新Friend表时,根据_uri id更新索引
     */
    private static void updateFriendTableFromVersion1(DbUtils db) {
        if (isFriendTableExist(db)) {
            try {
                // IF NOT EXISTS lets this run repeatedly. If existing rows already repeat a _uri
                // value, SQLite rejects the unique index and the error is only printed, leaving
                // the table without the index.
                PlutoSqliteInstrumentation.execSQL(db.getDatabase(),"CREATE UNIQUE INDEX IF NOT EXISTS friend_idx ON friend(_uri ASC)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新BlackList表时,根据_fid id更新索引
     */
    private static void updateBlackListTableFromVersion1(DbUtils db) {
        if (isBlackListTableExist(db)) {
            try {
                // Same pattern as the friend index, keyed on _fid, so a black_list that holds
                // duplicate _fid rows ends up without the index.
                PlutoSqliteInstrumentation.execSQL(db.getDatabase(),"CREATE UNIQUE INDEX IF NOT EXISTS black_list_idx ON black_list(_fid ASC)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
