/*
 * Removes a member from the wrapped SDK group: doAction takes the TARGET_URI value from the
 * parameter map, passes its string form to Group.removeMember and returns that call's boolean.
 */
package nd.sdp.android.im.reconstruct.impl.action;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.sdk.group.Group;

public class RemoveMemberAction implements IGroupAction {

    private Group mGroup;

    public RemoveMemberAction(@NonNull Group pGroup) {
        mGroup = pGroup;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean doAction(Map pParam) throws GroupActionException {
        // A missing key or a null value fails here, before the group is called; any other object
        // is accepted and converted with toString.
        Object toUri = pParam.get(TARGET_URI);
        if(toUri == null){
            throw new GroupActionException("member to be removed can't be null");
        }
        try {
            return mGroup.removeMember(toUri.toString());
        } catch (GroupException pE) {
            // Only the message is carried over, so callers handle a single exception type.
            throw new GroupActionException(pE.getMessage());
        }
    }

    @Override
    public boolean isValidFor(Group pGroup) {
        return true;
    }
}
