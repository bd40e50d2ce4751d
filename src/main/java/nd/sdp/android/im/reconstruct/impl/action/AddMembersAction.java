/*
 * Group action that invites the users in pParam's "targetUri" String[] into the wrapped group and
 * hands the per-outcome result back to the caller through the same map.
 */
package nd.sdp.android.im.reconstruct.impl.action;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

public class AddMembersAction implements IGroupAction {
    private Group mGroup;

    public AddMembersAction(@NonNull Group pGroup) {
        mGroup = pGroup;
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    /**
     * Validates the input like AddAdminsAction does: a non-String[] value or a missing key throws
     * GroupActionException before inviteMembers is called.
     */
    @Override
    public boolean doAction(Map pParam) throws GroupActionException {
        String[] targetUris;
        try {
            targetUris = (String[])pParam.get("targetUri");
        } catch (ClassCastException e) {
            throw new GroupActionException("members to be added must be a string array");
        }
        if(targetUris == null) {
            throw new GroupActionException("members to be added can't be null");
        }
        try {
            // inviteMembers groups the invited URIs by GroupJoinResultType; storing that map under
            // "result" requires pParam to be mutable, and the returned boolean only says whether a
            // result came back.
            Map<GroupJoinResultType, List<String>> result = mGroup.inviteMembers(targetUris);
            if(result != null) {
                //outcome有值
                pParam.put("result", result);
                return true;
            }
            return false;
        } catch (GroupException pE) {
            throw new GroupActionException(pE.getMessage());
        }
    }

    @Override
    public boolean isValidFor(Group pGroup) {
        return true;
    }
}
