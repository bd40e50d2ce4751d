/*
 * Decides whether a role permission change message is kept. The message is parsed into
 * DispatchRolePermissionChanged and checked against the group stored in the database. It is stored
 * when any changed role's id equals the group's role id. procSelfBusiness adds no processing of
 * its own.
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
import nd.sdp.android.im.sdk.group.roles.http.ChangeRole;
import nd.sdp.android.im.sdk.group.roles.http.DispatchRolePermissionChanged;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 组成员权限信息变更
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupRolePermChanged extends BaseGroupSysMsgProcessor {

    public static final String Command = "GRP_ROLE_PERM_CHANGED";

    public SMPGroupRolePermChanged() {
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

        try {
            boolean result = false;
            DispatchRolePermissionChanged permissionChanged = GroupCoreUtils
                    .stringToObj(mMessageObject.toString(), DispatchRolePermissionChanged.class);

            // A null parse result, a missing or empty change list, or a group not found in the
            // database all return false.
            if (permissionChanged != null && permissionChanged.getChangeRoles() != null && permissionChanged.getChangeRoles().size() > 0) {

                GroupOperator oper = GroupFactory.getGroupOperator(permissionChanged.getGid());
                Group group = oper.dbGetGroup(permissionChanged.getGid());
                if (group != null) {
                    for (ChangeRole changeRole : permissionChanged.getChangeRoles()) {
                        // For a stored role id of 4, changes for roles [2, 4] return true at the
                        // second entry, while changes for [2, 3] fall through to false.
                        if (group.getRoleID() == changeRole.getRoleID()) {
                            return true;
                        }
                    }
                    return result;
                }

            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when parsing or the database lookup throws; in that case the message is
        // kept rather than dropped.
        return true;
    }

    @Override
    public void procSelfBusiness() {
    }
}
