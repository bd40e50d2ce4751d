/*
 * Group action that deletes one notice of the wrapped group, identified by pParam's "id" and also
 * passed its "data" content, and reports success when the SDK returns a GroupNotice.
 */
package nd.sdp.android.im.reconstruct.impl.action;

import android.support.annotation.NonNull;

import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.Map;

import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.sdk.group.Group;

public class NoticeDeleteAction implements IGroupAction {
    private Group mGroup;

    public NoticeDeleteAction(@NonNull Group pGroup) {
        mGroup = pGroup;
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    @Override
    public boolean doAction(Map pParam) throws GroupActionException {
        // "data" is checked before "id", so a map missing both keys reports the content error.
        Object content = pParam.get("data");
        if(content == null) {
            throw new GroupActionException("content of notice can't be null while deleting");
        }
        Object id = pParam.get("id");
        if(id == null) {
            throw new GroupActionException("id of notice can't be null while deleting");
        }
        try {
            // The id is passed to StringUtils.getLong as a string, so a Long or a String value is
            // accepted alike.
            GroupNotice result = mGroup.deleteNotice(StringUtils.getLong(id.toString()), content.toString());
            return result != null;
        } catch (GroupException pE) {
            throw new GroupActionException(pE.getMessage());
        }
    }

    @Override
    public boolean isValidFor(Group pGroup) {
        return true;
    }
}
