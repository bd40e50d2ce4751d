/*
 * Converts between the server's level setting bean and the stored level record. Going forward, it
 * copies the ID, number, mobile icon URL and name into the record and also keeps the whole setting
 * as a JSON string. Going back, it rebuilds the setting only from that stored string. Both
 * directions return null for null input and for any exception, which is printed.
 */
package nd.sdp.android.im.sdk.group.level;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelSetting;

public class GroupLevelDataConverter {

    public GroupLevelDataConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static GroupLevelInfo convertData(GroupLevelSetting pLevelSetting) {
        if (pLevelSetting == null) {
            return null;
        }

        GroupLevelInfo levelInfo = null;
        try {

            levelInfo = new GroupLevelInfo();
            levelInfo.setLevelID(pLevelSetting.getLevelID());
            levelInfo.setLevelNum(pLevelSetting.getLevelNum());
            // A null level icon throws here. The catch below turns that into a null result, not a
            // record without an icon.
            levelInfo.setIconUrl(pLevelSetting.getLevelIcon().getMobileUrl());
            levelInfo.setLevelName(pLevelSetting.getLevelName());

            // The full setting is kept as JSON so that the reverse conversion can restore every
            // field, not just the four columns copied above.
            String levelStr = GroupCoreUtils.turnObjectToJsonParams(pLevelSetting);
            levelInfo.setLevelRaw(levelStr);
        } catch (Exception e) {
            e.printStackTrace();
            levelInfo = null;
        }
        return levelInfo;
    }

    public static GroupLevelSetting convertData(GroupLevelInfo pLevelInfo) {
        if (pLevelInfo == null) {
            return null;
        }
        GroupLevelSetting levelSetting = null;
        try {
            String levelStr = pLevelInfo.getLevelRaw();
            // Only the raw JSON is read; the ID, number, name and icon columns of the record are
            // not used. A null or unparsable string goes through the catch and gives null.
            levelSetting = GroupCoreUtils.stringToObj(levelStr, GroupLevelSetting.class);
        } catch (Exception e) {
            e.printStackTrace();
            levelSetting = null;
        }
        return levelSetting;
    }

}
