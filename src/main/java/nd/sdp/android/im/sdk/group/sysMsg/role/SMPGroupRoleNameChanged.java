/*
 * Handles a role rename message. needStore parses the message into DispatchRoleNameChanged and
 * keeps it only when the stored group's role id equals the renamed role's id. procSelfBusiness
 * only fires the H5 role event.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.roles.RoleEventHelper;
import nd.sdp.android.im.sdk.group.roles.http.DispatchRoleNameChanged;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 组角色名字变更
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupRoleNameChanged extends BaseGroupSysMsgProcessor {

    public static final String Command = "GRP_ROLE_NAME_CHANGED";

    public SMPGroupRoleNameChanged() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCommand() {

        return Command;
    }

    @Override
    public boolean needStore() {

        // Stays false on a parse failure, a null result or a group missing from the database, so
        // such messages are not stored.
        boolean result = false;
        try {
            DispatchRoleNameChanged nameChanged = GroupCoreUtils
                    .stringToObj(mMessageObject.toString(), DispatchRoleNameChanged.class);

            if (nameChanged != null) {
                GroupOperator oper = GroupFactory.getGroupOperator(nameChanged.getGid());
                Group group = oper.dbGetGroup(nameChanged.getGid());
                // For a group stored with role id 5, a rename of role 5 is stored and a rename of
                // role 7 is not.
                if (group != null && group.getRoleID() == nameChanged.getRoleID()) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void procSelfBusiness() {

        RoleEventHelper.triggerGroupRoleH5Event(mMessageObject);
    }
}
