/*
 * Adds a group-level badge to displayed group names, as an INameDecorator found through the
 * service loader. decorate returns null unless all of the following hold: the id is a locally
 * known group, its tag enables ENABLE_GROUP_GRADE, it has a current level, and display parameters
 * are supplied. Otherwise it reads the size and padding parameters and lets GroupLevelHelper build
 * the styled text.
 */
package nd.sdp.android.im.group_level.imple;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.android.im.extend.interfaces.view.INameDecorator;
import com.nd.module_im.group.level.GroupLevelHelper;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

@Keep
@Service(INameDecorator.class)
public class GroupLevelDecorator implements INameDecorator {

    private static final String TAG = "GroupLevelDecorator";

    public GroupLevelDecorator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public CharSequence decorate(Context pContext, String pId, Map<String, Object> pParams) {
        CharSequence result = null;
        Group group = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(pId));
        if (group == null) {
            return result;
        }
        
		if(!GroupCore.isBusinessValid(group.getTag(), "ENABLE_GROUP_GRADE"))
		{
        	 return result;
		}
        
        GroupLevelFunction function = GroupLevelFunction.getInstance();
        GroupLevelInfo info = function.getCurrentLevel(group);
        if (info == null) {
            return result;
        }
        // Checked after the level lookup, so a missing map is logged only for groups that actually
        // have a level.
        if (pParams == null) {
            Logger.e(TAG, "param is null");
            return result;
        }

        // Absent or non-numeric values become 0, for example "12" → 12 and "abc" → 0.
        int drawableLeftPadding = getInt(pParams.get("drawableLeftPadding"));
        int drawableHeight = getInt(pParams.get("drawableHeight"));
        boolean isShowLevelName = StringUtils.getBoolean(pParams.get("isShowLevelName"));

        result =GroupLevelHelper.getInstance().getGroupLevel(pContext,info, drawableHeight, drawableLeftPadding, isShowLevelName);
        return result;
    }

    /**
     * A null argument and a NumberFormatException are both turned into 0.
     */
    private int getInt(Object pObject) {
        int result = 0;
        try {
            if (pObject != null) {
                // toString lets both Integer values and numeric strings parse, for example Integer
                // 8 or "8" → 8.
                result = Integer.parseInt(pObject.toString());
            }
        } catch (NumberFormatException pE) {
            pE.printStackTrace();
        }
        return result;
    }

    @Override
    public int getPriority() {
        return 2;
    }

}
