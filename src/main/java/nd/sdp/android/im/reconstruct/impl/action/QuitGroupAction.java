/*
 * Group action that quits the wrapped group through MyGroupsProxy, keyed by the group's gid.
 */
package nd.sdp.android.im.reconstruct.impl.action;

import android.support.annotation.NonNull;

import java.util.Map;

import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

public class QuitGroupAction implements IGroupAction {
    private Group mGroup;

    public QuitGroupAction(@NonNull Group pGroup) {
        mGroup = pGroup;
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    /**
     * pParam is never read here, so any map is accepted, even null, and the boolean comes straight
     * from quitGroup.
     */
    @Override
    public boolean doAction(Map pParam) throws GroupActionException {
        return MyGroupsProxy.getInstance().quitGroup(mGroup.getGid());
    }

    @Override
    public boolean isValidFor(Group pGroup) {
        return true;
    }
}
