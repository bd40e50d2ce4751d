/*
 * Processor for the NTF_GRP_INVITE message. procSelfBusiness does nothing, so it differs from the
 * base only in its command string and in needStore returning true instead of false.
 */
package nd.sdp.android.im.sdk.group.sysMsg;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * @brief 收到被对方邀请系统消息
 */
@Keep
@Service(ISysMsgProcessProxy.class)
public class SMPNtfGroupInvited extends BaseGroupSysMsgProcessor{
    public static final String Command = "NTF_GRP_INVITE";

    public SMPNtfGroupInvited() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public void procSelfBusiness() {//暂无数据
    }

    @Override
    public boolean needStore() {
        return true;
    }
}
