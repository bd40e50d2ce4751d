/*
 * Handles a group role reset message. needStore always returns true, so every reset is kept.
 * procSelfBusiness passes the message to RoleEventHelper to fire the H5 role event.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.roles.RoleEventHelper;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 组角色初始化
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupRoleReset extends BaseGroupSysMsgProcessor {

    public static final String Command = "GRP_ROLE_RESET";

    public SMPGroupRoleReset() {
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

        // Unlike the rename and permission processors, this makes no group or role check before
        // storing.
        return true;
    }

    @Override
    public void procSelfBusiness() {
        RoleEventHelper.triggerGroupRoleH5Event(mMessageObject);
    }
}
