/*
 * Group action that makes the users named in pParam admins of the wrapped group, turning bad input
 * and GroupException failures into GroupActionException.
 */
package nd.sdp.android.im.reconstruct.impl.action;

import android.support.annotation.NonNull;

import java.util.Map;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.sdk.group.Group;

public class AddAdminsAction implements IGroupAction {
    private Group mGroup;

    public AddAdminsAction(@NonNull Group pGroup) {
        mGroup = pGroup;
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    /**
     * pParam must hold a String[] under "targetUri"; because the Map is raw, any value type can
     * arrive, so the cast is checked here.
     */
    @Override
    public boolean doAction(Map pParam) throws GroupActionException {
        String[] targetUris;
        try {
            targetUris = (String[])pParam.get("targetUri");
        } catch (ClassCastException e) {
            throw new GroupActionException("admins to be added must be a string array");
        }
        if(targetUris == null) {
            throw new GroupActionException("admins to be added can't be null");
        }
        try {
            return mGroup.addAdmins(targetUris);
        } catch (GroupException pE) {
            throw new GroupActionException(pE.getMessage());
        }
    }

    @Override
    public boolean isValidFor(Group pGroup) {
        return true;
    }
}
