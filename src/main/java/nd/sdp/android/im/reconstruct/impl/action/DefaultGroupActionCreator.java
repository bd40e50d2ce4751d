/*
 * Factory that turns an action type string into the IGroupAction that performs it on a given
 * Group; it recognises the same eleven strings that DefaultGroupActionList holds, and each call
 * builds a new action bound to that group.
 */
package nd.sdp.android.im.reconstruct.impl.action;

import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.reconstruct.interfaces.IGroupActionCreator;
import nd.sdp.android.im.sdk.group.Group;

public class DefaultGroupActionCreator implements IGroupActionCreator {
    public DefaultGroupActionCreator() {
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    /**
     * Matching is exact and case-sensitive: "QUIT" gives a QuitGroupAction, while "quit" or any
     * unknown string gives null, and a null pActionType throws NullPointerException from the
     * string switch.
     */
    @Override
    public IGroupAction createAction(Group pGroup, String pActionType) {
        IGroupAction action = null;
        switch (pActionType) {
            case "QUIT" :
                action = new QuitGroupAction(pGroup);
                break;
            case "TRANSFER":
                action = new TransferGroupAction(pGroup);
                break;
            case "MEMBER_ADD":
                action = new AddMembersAction(pGroup);
                break;
            case "ADMIN_ADD" :
                action = new AddAdminsAction(pGroup);
                break;
            case "NOTICE_POST" :
                action = new NoticePostAction(pGroup);
                break;
            case "NOTICE_MODIFY" :
                action = new NoticeEditAction(pGroup);
                break;
            case "NOTICE_DELETE" :
                action = new NoticeDeleteAction(pGroup);
                break;
            case "MEMBER_REMOVE" :
                action = new RemoveMemberAction(pGroup);
                break;
            case "ADMIN_REMOVE" :
                action = new RemoveAdminAction(pGroup);
                break;
            // MEMBER_ACCEPT and MEMBER_REFUSE map to two classes that call the same approveMember
            // method, with true and false respectively.
            case "MEMBER_ACCEPT" :
                action = new ApproveMemberAction(pGroup);
                break;
            case "MEMBER_REFUSE" :
                action = new RefuseMemberAction(pGroup);
                break;
            default:
                break;
        }
        return action;
    }


}
