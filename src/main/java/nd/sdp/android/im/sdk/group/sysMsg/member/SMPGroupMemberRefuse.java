/*
 * Handles the group system message for a refused join request by always storing it and changing no
 * local group state.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

/**
 * 系统消息处理器——加群成员请求被拒绝
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPGroupMemberRefuse extends BaseGroupSysMsgProcessor {

    public static final String Command = "GRP_ADD_MB_REFUSE";

    public SMPGroupMemberRefuse() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * Always true, so every refusal is kept whatever its sender or group.
     */
    @Override
    public boolean needStore() {
        return true;
    }

    @Override
    public String getCommand() {
        return Command;
    }

    /**
     * Empty because a refusal adds no member and so there is no local roster or observer to
     * update.
     */
    @Override
    public void procSelfBusiness() {
    }

    
}
