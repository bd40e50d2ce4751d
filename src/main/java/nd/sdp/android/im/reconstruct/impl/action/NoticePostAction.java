/*
 * Group action that posts a new notice to the wrapped group, using the toString of pParam's "data"
 * value as its content.
 */
package nd.sdp.android.im.reconstruct.impl.action;

import android.support.annotation.NonNull;

import java.util.Map;

import nd.sdp.android.im.contact.group.model.GroupNotice;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.sdk.group.Group;

public class NoticePostAction implements IGroupAction {
    private Group mGroup;

    public NoticePostAction(@NonNull Group pGroup) {
        mGroup = pGroup;
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    @Override
    public boolean doAction(Map pParam) throws GroupActionException {
        // A missing "data" key and an explicit null value both end in the same exception.
        Object content = pParam.get("data");
        if(content == null) {
            throw new GroupActionException("content of notice can't be null");
        }
        try {
            // Returns true only when postNotice hands back a GroupNotice; a null result is
            // reported as false rather than thrown.
            GroupNotice result = mGroup.postNotice(content.toString());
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
