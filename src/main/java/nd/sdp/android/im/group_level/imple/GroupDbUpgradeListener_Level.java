/*
 * Adds the contact_group_level table for GroupLevelInfo during a group-database upgrade. It is
 * found through the service loader as an IGroupDbUpdateListener.
 */
package nd.sdp.android.im.group_level.imple;

import android.support.annotation.Keep;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.reconstruct.IGroupDbUpdateListener;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

@Keep
@Service(IGroupDbUpdateListener.class)
public class GroupDbUpgradeListener_Level implements IGroupDbUpdateListener {

    public GroupDbUpgradeListener_Level() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        // Only upgrades that start from version 6 or 7 create the table, whatever newVersion is;
        // any other starting version changes nothing.
        switch (oldVersion) {
            case 6:
            case 7:
                createGroupLevelInfo(db);
                break;
            default:
                break;
        }
    }

    /**
     * Failures are printed and swallowed, so an upgrade never aborts here even if the table is not
     * created.
     */
    private static void createGroupLevelInfo(DbUtils pDbUtils) {
        if (!isGroupLevelInfoExist(pDbUtils)) {

            try {
                pDbUtils.createTableIfNotExist(GroupLevelInfo.class, "contact_group_level", false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports false when the existence check throws, which makes the caller try to create the
     * table.
     */
    private static boolean isGroupLevelInfoExist(DbUtils db) {
        boolean result = false;
        try {
            result = db.tableIsExist(GroupLevelInfo.class, "contact_group_level");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
