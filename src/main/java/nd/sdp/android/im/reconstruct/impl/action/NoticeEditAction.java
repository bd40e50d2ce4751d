/*
 * Group action that replaces the content of one notice of the wrapped group, taking the new text
 * from "data" and the notice id from "id" in pParam.
 */
package nd.sdp.android.im.reconstruct.impl.action;

import android.support.annotation.NonNull;

import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.Map;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.sdk.group.Group;

public class NoticeEditAction implements IGroupAction {
    private Group mGroup;

    public NoticeEditAction(@NonNull Group pGroup) {
        mGroup = pGroup;
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    @Override
    public boolean doAction(Map pParam) throws GroupActionException {
        // Both keys are required and "data" is checked first; any value type is accepted and
        // converted with toString.
        Object content = pParam.get("data");
        if(content == null) {
            throw new GroupActionException("content of notice can't be null");
        }
        Object id = pParam.get("id");
        if(id == null) {
            throw new GroupActionException("id of notice can't be null while editing");
        }
        try {
            // Success here means only that modifyNotice did not throw; no result from it is
            // inspected.
            mGroup.modifyNotice(StringUtils.getLong(id.toString()), content.toString());
            return true;
        } catch (GroupException pE) {
            throw new GroupActionException(pE.getMessage());
        }
    }

    @Override
    public boolean isValidFor(Group pGroup) {
        return true;
    }
}
