/*
 * Handles the GRP_MB_GRD_CHANGED group system message. The class is declared through @Service as
 * an ISysMsgProcessProxy, and getCommand reports that command string. procSelfBusiness adds no
 * handling of its own beyond what BaseGroupSysMsgProcessor provides.
 */
package nd.sdp.android.im.sdk.group.sysMsg.role;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 组成员等级变更
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupMemberGradeChanged extends BaseGroupSysMsgProcessor {
    /**
     * Command string returned by getCommand, which identifies the message kind this processor
     * answers to.
     */
    public static final String Command = "GRP_MB_GRD_CHANGED";

    public SMPGroupMemberGradeChanged() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCommand() {

        return Command;
    }

    @Override
    public void procSelfBusiness() {
    }
}
