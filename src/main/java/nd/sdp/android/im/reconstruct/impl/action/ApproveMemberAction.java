/*
 * Group action that approves one pending join request on the wrapped group, naming the requester
 * by pParam's "targetUri" value.
 */
package nd.sdp.android.im.reconstruct.impl.action;

import android.support.annotation.NonNull;

import java.util.Map;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.sdk.group.Group;

public class ApproveMemberAction implements IGroupAction {
    private Group mGroup;

    public ApproveMemberAction(@NonNull Group pGroup) {
        mGroup = pGroup;
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    @Override
    public boolean doAction(Map pParam) throws GroupActionException {
        // Any non-null value is accepted and converted with toString, so a Long 1001 reaches
        // approveMember as "1001".
        Object toUri = pParam.get("targetUri");
        if(toUri == null) {
            throw new GroupActionException("member to be approved can't be null");
        }
        try {
            // The true flag approves; RefuseMemberAction passes false to the same method.
            return mGroup.approveMember(toUri.toString(), true);
        } catch (GroupException pE) {
            throw new GroupActionException(pE.getMessage());
        }
    }

    @Override
    public boolean isValidFor(Group pGroup) {
        return true;
    }
}
