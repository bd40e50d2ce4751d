/*
 * Group action that rejects one pending join request on the wrapped group, naming the requester by
 * the toString of pParam's "targetUri" value.
 */
package nd.sdp.android.im.reconstruct.impl.action;

import android.support.annotation.NonNull;

import java.util.Map;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.sdk.group.Group;

public class RefuseMemberAction implements IGroupAction {
    private Group mGroup;

    public RefuseMemberAction(@NonNull Group pGroup) {
        mGroup = pGroup;
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    @Override
    public boolean doAction(Map pParam) throws GroupActionException {
        // A missing key throws GroupActionException before the group is contacted.
        Object toUri = pParam.get("targetUri");
        if(toUri == null) {
            throw new GroupActionException("member to be approved can't be null");
        }
        try {
            // false selects refusal in approveMember; ApproveMemberAction sends true for the same
            // kind of request.
            return mGroup.approveMember(toUri.toString(), false);
        } catch (GroupException pE) {
            throw new GroupActionException(pE.getMessage());
        }
    }

    @Override
    public boolean isValidFor(Group pGroup) {
        return true;
    }
}
